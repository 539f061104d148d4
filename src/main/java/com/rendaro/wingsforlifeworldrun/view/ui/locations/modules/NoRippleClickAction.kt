/*
 * Forwards each invoke straight to the wrapped onClick callback, once per call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

class NoRippleClickAction(
    private val onClick: () -> kotlin.Unit
) : () -> kotlin.Unit {
    public override fun invoke() {
        onClick()
    }
}
