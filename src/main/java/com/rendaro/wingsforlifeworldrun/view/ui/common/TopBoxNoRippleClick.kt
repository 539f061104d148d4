package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Passes the provided text to the click callback when both are present. */
class TopBoxNoRippleClick(
    private val textProvider: () -> String?,
    private val onTextClick: ((String) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        val text = textProvider()
        // A null text or a null callback makes the click do nothing.
        if (text != null) {
            onTextClick?.invoke(text)
        }
    }
}
