package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A page shown in the app over the screen: a top bar with [titleStringResId] and a back button, and
 * [url] in a web view below it. Back (button or system) calls [onBack].
 */
@Composable
fun WebViewWithHeader(
    titleStringResId: Int,
    url: String,
    onBack: () -> Unit
) {
    Dialog(
        onDismissRequest = onBack,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            TopBoxWithText(
                titleText = stringResource(titleStringResId),
                startContent = { BackButton(onClick = onBack) },
                actionContent = {}
            )
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // Links open inside this page rather than in a browser.
                        webViewClient = WebViewClient()
                        settings.javaScriptEnabled = true
                    }
                },
                modifier = Modifier.fillMaxWidth().weight(1f),
                update = { webView -> if (webView.url != url) webView.loadUrl(url) }
            )
        }
    }
}
