/*
 * Builds a plain WebView from the given Context, with no settings or client attached.
 */
package com.rendaro.wingsforlifeworldrun.components

import android.content.Context
import android.webkit.WebView

/**
 * Constructs a new, basic [WebView].
 */
private object CurrentGoalWebViewFactory : (Context) -> WebView {

    override fun invoke(context: Context) = WebView(context)
}
