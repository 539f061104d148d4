/*
 * Zero-argument action that keeps a context and text, and passes both to
 * ActivityLauncher.copyToClipboard on each invocation.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActivityLauncher

internal class CopyTextAction(
    private val context: Context,
    private val text: String
) : Function0<Unit> {
    override fun invoke() {
        ActivityLauncher.copyToClipboard(context, text)
    }
}
