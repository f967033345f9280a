/*
 * Stand-in for the kwad ad SDK's com.ksad.json.annotation.KsJson (ad SDKs are not fetched): the
 * mark on a data class whose fields the SDK turns to and from JSON. It has no effect here.
 */
package com.ksad.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface KsJson {
}
