/*
 * Wraps a Boolean callback as a no-argument action that always passes true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal class SetTrueOnClick(
    private val onChange: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChange(true)
    }
}
