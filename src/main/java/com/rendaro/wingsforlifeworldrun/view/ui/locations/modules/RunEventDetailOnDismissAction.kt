/*
 * Calls onClick if one was given; with a null handler, dismissing does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

private class RunEventDetailOnDismissAction(
    private val onClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
