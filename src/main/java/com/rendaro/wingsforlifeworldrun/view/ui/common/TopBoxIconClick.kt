package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Invoke the icon click callback with the provided action. */
internal class TopBoxIconClick(
    private val onClick: (() -> Unit) -> Unit,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // action is not run here; it is handed to onClick.
        onClick(action)
    }
}
