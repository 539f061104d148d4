package com.rendaro.wingsforlifeworldrun.ui.settings

/**
 * Click listener that forwards the click
 * to the dismiss callback.
 */
internal class DismissClick(
    private val dismissCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dismissCallback.invoke()
    }
}
