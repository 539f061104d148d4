package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Invoke the back callback provided by the parent Composable. */
internal class TopBoxBackAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Calls action directly; anything it throws propagates to the caller.
        action()
    }
}
