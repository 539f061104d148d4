/*
 * Writes false into the wrapped MutableState on every invoke, whatever it held before.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class ClearBooleanStateAction(
    private val state: MutableState<Boolean>
) : () -> kotlin.Unit {
    public override fun invoke() {
        state.value = false
    }
}
