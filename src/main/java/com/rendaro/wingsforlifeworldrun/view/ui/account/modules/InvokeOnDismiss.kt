/*
 * Function object that forwards each invocation to onDismiss.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

internal class InvokeOnDismiss(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
