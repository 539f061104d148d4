/*
 * Wraps a callback as a no-argument function that forwards each call to it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

internal class ClickAction(private val onDownClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onDownClick()
    }
}
