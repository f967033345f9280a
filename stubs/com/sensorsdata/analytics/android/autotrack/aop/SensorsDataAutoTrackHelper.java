/*
 * Stand-in for the sensorsdata analytics SDK's
 * com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper (not served): the
 * click hook that the app's click handlers call. Plain: it records nothing.
 */
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;

public class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    /** A view was clicked; nothing is recorded. */
    public static void trackViewOnClick(View view) {
    }
}
