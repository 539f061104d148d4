/*
 * Function object that forwards each invocation straight to the wrapped onClick callback.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

class NoRippleClickLambda(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
