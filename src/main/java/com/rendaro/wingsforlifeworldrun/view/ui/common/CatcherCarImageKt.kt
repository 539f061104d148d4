/*
 * Shows a web page in an embedded WebView with a transparent background, and composes nothing when
 * the URL is null or blank. The factory creates the WebView once. The update block then sets its
 * layout size and background, installs an error-handling client and loads the URL. If the main
 * page fails, the client hides the view. Failures of sub-resources leave it shown.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CatcherCarImage(
    modifier: Modifier,
    url: String?
): Unit? = url?.takeIf { it.isNotBlank() }?.let {
    // Update runs after creation and on later recompositions, so each run installs a fresh client
    // and calls loadUrl again.
    AndroidView(
        factory = { context ->
            WebView(context)
        },
        modifier = modifier,
        update = { webView ->
            webView.apply {
                // Configure WebView
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color.TRANSPARENT) // Make webview background transparent
                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(
                        view: WebView,
                        request: WebResourceRequest,
                        error: WebResourceError
                    ) {
                        super.onReceivedError(view, request, error)
                        // Every failed request reaches this hook, including sub-resources, so only
                        // a failure of the main page hides the whole view.
                        if (request.isForMainFrame) {
                            webView.setVisible(false)
                        }
                    }
                }

                // Load the URL
                loadUrl(it)
            }
        }
    )
}
