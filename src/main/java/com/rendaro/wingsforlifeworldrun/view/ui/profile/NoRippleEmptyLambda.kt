package com.rendaro.wingsforlifeworldrun.view.ui.profile

/**
 * Click action of the no-ripple clickable modifier; does nothing.
 */
class NoRippleEmptyLambda : Function0<Unit> {
    /**
     * Empty body: a tap on the no-ripple modifier runs no action.
     */
    override fun invoke() {
    }
}
