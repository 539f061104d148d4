/*
 * Renders the shared BackButton and routes its clicks to onDismiss.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

internal class BackButtonContent(private val onDismiss: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Remembered per onDismiss, so the click handler is recreated only when that callback
        // changes.
        BackButton(onClick = remember(onDismiss) { InvokeOnDismiss(onDismiss) })
    }
}
