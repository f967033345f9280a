/*
 * Hosts a WebView that loads a single URL taken from an intent extra. initData configures settings
 * and clients first and loads afterwards, so the first page already has JavaScript, DOM storage
 * and zoom enabled. A missing or blank extra leaves the WebView with no page.
 */
package com.torrerix.component.activity

import com.torrerix.component.databinding.ActivitySimpleWebBinding
import unnamed.StringDecoder

class SimpleWebActivity : BaseActivity<ActivitySimpleWebBinding>() {

    /**
     * Configures the WebView settings and clients
     */
    private fun configureWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            // Together with loadWithOverviewMode, pages are laid out at their viewport width and
            // zoomed out to fit the screen.
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom still works while the on-screen zoom buttons stay hidden.
            displayZoomControls = false
            allowFileAccess = true
            allowContentAccess = true
            loadsImagesAutomatically = true
            cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
            setSupportMultipleWindows(false)
            databaseEnabled = true
            setGeolocationEnabled(true)
            textZoom = 100
            // Even with allowFileAccess on, file URLs cannot read other file URLs or cross-origin
            // content.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        // Set WebView client
        binding.webView.webViewClient = object : android.webkit.WebViewClient() {
            // The base implementation returns false, so every navigation stays inside this
            // WebView.
            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView,
                request: android.webkit.WebResourceRequest
            ): Boolean {
                // Handle URL loading - keep everything in WebView
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(
                view: android.webkit.WebView?,
                url: String?,
                favicon: android.graphics.Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
            }
        }

        // Set WebChrome client
        binding.webView.webChromeClient = object : android.webkit.WebChromeClient() {
        }

    }

    /**
     * Loads the URL from intent extras
     */
    private fun loadUrlFromIntent() {
        // orEmpty turns a missing extra into an empty string, so absent and blank values both
        // return early without loading.
        val url = intent.getStringExtra(StringDecoder.decode("")).orEmpty()
        if (url.isBlank()) return
        binding.webView.loadUrl(url)
    }

    override fun initData() {
        // Initialize data and load content
        configureWebView()
        loadUrlFromIntent()
    }

    override fun inflateBinding(): ActivitySimpleWebBinding {
        return ActivitySimpleWebBinding.inflate(layoutInflater)
    }
}
