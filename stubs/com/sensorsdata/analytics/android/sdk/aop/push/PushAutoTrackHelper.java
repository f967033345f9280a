/*
 * Stand-in for the sensorsdata analytics SDK's
 * com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper (not served): the hooks that
 * activities and receivers call with the intents they get. Plain: it records nothing.
 */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushAutoTrackHelper {

    private PushAutoTrackHelper() {
    }

    /** An activity got a new intent; nothing is recorded. */
    public static void onNewIntent(Object activity, Intent intent) {
    }

    /** A receiver got a broadcast; nothing is recorded. */
    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }
}
