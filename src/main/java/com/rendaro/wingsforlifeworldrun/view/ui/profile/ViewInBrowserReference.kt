/*
 * A one-argument callback that hands a URL to the viewInBrowser extension on the held context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser

internal class ViewInBrowserReference(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(url: String) {
        context.viewInBrowser(url)
    }
}
