/*
 * Zero-argument callback that calls the wrapped onDismiss with false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

class DismissShareDialog(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss(false)
    }
}
