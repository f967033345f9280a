/*
 * Stand-in for the sigmob ad SDK's com.sigmob.sdk.base.BaseWebViewClient (ad SDKs are not
 * fetched): the WebViewClient that the SDK's ad web views use, with the check of which requests the
 * SDK answers itself. Those are the requests of an MRAID ad for its "mraid.js" script, which the
 * ad's container supplies rather than the network.
 */
package com.sigmob.sdk.base;

import android.net.Uri;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {

    private static final String MRAID_SCRIPT = "mraid.js";

    /** Whether url asks for the MRAID script, whatever its folder, query or fragment. */
    public static boolean isInterceptedUrl(String url) {
        if (url == null) {
            return false;
        }
        String name = Uri.parse(url).getLastPathSegment();
        return MRAID_SCRIPT.equalsIgnoreCase(name);
    }
}
