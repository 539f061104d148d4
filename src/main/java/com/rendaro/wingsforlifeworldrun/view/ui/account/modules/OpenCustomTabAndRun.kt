/*
 * Opens a custom tab via openCustomTab with the stored context and message, then runs onDone once
 * that call returns.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab

internal class OpenCustomTabAndRun(private val context: Context, private val message: String, private val onDone: () -> Unit) {
    operator fun invoke() {
        val context1 = context
        openCustomTab(context1, message)
        onDone()
    }
}
