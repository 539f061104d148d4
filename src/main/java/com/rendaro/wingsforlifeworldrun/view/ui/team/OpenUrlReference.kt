/*
 * Binds a Context so that viewInBrowser on it can be passed around as a (String) -> Unit callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser

internal class OpenUrlReference(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) {
        context.viewInBrowser(url)
    }
}
