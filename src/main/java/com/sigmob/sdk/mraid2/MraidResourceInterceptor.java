/*
 * Serves a fixed in-memory response for every URL the base client flags as intercepted, and defers
 * all other requests to the base client.
 */
package com.sigmob.sdk.mraid2;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sigmob.sdk.base.BaseWebViewClient;

import java.io.ByteArrayInputStream;

import unnamed.StringDecoder;

/**
 * 对基类匹配的请求返回固定内容的替换响应
 */
public class MraidResourceInterceptor extends BaseWebViewClient {

    private static final String MIME_TYPE = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");
    private static final String CONTENT = StringDecoder.decode("");

    private WebResourceResponse createResponse() {
        // A new stream is built on each call, so each response reads its body from the start;
        // getBytes uses the platform default charset.
        ByteArrayInputStream data = new ByteArrayInputStream(CONTENT.getBytes());
        return new WebResourceResponse(StringDecoder.decode(""), StringDecoder.decode(""), data);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        if (BaseWebViewClient.isInterceptedUrl(url)) {
            return createResponse();
        }
        // Requests that don't match get the base class's result.
        return super.shouldInterceptRequest(view, url);
    }
}
