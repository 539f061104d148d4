/*
 * Wraps a callback so that each invocation of this object calls it once.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

private class PostRunSplashClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
