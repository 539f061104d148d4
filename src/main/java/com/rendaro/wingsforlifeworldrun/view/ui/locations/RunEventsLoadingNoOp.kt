package com.rendaro.wingsforlifeworldrun.view.ui.locations

/**
 * A (Boolean) -> Unit loading callback that ignores its argument.
 */
object RunEventsLoadingNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
