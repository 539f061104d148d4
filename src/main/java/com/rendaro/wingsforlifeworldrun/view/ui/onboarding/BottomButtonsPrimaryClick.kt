/*
 * Click handler that forwards to an optional callback and does nothing when it is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

internal class BottomButtonsPrimaryClick(private val onClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
