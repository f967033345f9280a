/*
 * Stand-in for the sensorsdata analytics SDK's
 * com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented (not served): the mark on methods
 * that carry the SDK's tracking calls. It has no effect.
 */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SensorsDataInstrumented {
}
