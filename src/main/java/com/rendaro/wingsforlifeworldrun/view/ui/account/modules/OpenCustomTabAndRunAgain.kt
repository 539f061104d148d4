/*
 * Calls openCustomTab with the held context and message, then invokes onDone, which runs only if
 * that call returns normally.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab

internal class OpenCustomTabAndRunAgain(private val context: Context, private val message: String, private val onDone: () -> Unit) {
    operator fun invoke() {
        val context1 = context
        openCustomTab(context1, message)
        onDone()
    }
}
