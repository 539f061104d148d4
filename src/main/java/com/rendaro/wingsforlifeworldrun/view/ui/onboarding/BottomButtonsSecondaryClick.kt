/*
 * Forwards a click to the optional callback; a null callback makes it do nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

internal class BottomButtonsSecondaryClick(private val onClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
