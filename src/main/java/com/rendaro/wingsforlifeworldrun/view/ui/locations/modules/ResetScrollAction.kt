/*
 * Sets the wrapped MutableIntState to 0 on every invoke, so a value of 5 becomes 0.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableIntState

internal class ResetScrollAction(
    private val scrollState: MutableIntState
) : () -> kotlin.Unit {
    public override fun invoke() {
        scrollState.intValue = 0
    }
}
