/*
 * Function object that calls the wrapped onClick each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

class InvokeAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
