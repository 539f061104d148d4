package com.rendaro.wingsforlifeworldrun.components

import android.graphics.Color.TRANSPARENT
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView

/**
 * Configures the [WebView] and loads the given url.
 *
 * @param url
 * The url of the web site to be loaded by the web view.
 */
private class MissingGoalWebViewConfig(private val url: String) : (WebView) -> Unit {

    override fun invoke(view: WebView) {

        // Fills the parent in both directions.
        view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        view.setBackgroundColor(TRANSPARENT)

        // Set before loading, so navigation from the first page already goes through this client.
        view.webViewClient = WebViewLinkClient(view)

        view.loadUrl(url)
    }
}
