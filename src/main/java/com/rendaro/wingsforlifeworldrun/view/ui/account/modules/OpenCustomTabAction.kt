/*
 * Suspending action that opens the message in a custom tab through openCustomTab, then runs
 * onDone; it is open so subclasses can reuse it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab

internal open class OpenCustomTabAction(
    private val context: Context,
    private val message: String,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        context.openCustomTab(message)
        onDone()
    }
}
