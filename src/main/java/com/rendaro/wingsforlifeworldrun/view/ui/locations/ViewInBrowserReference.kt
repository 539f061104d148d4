/*
 * Binds a Context into a string callback that passes each value to the viewInBrowser extension on
 * that context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser

internal class ViewInBrowserReference(private val boundReceiver: Context) : (String) -> Unit {
    override fun invoke(p1: String) {
        boundReceiver.viewInBrowser(p1)
    }
}
