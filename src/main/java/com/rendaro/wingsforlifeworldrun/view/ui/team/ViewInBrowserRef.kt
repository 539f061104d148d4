/*
 * Binds the viewInBrowser extension to the given context as a callback that takes a URL.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser

internal fun ViewInBrowserRef(context: Context): (String) -> Unit =
    context::viewInBrowser
