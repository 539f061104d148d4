/*
 * Click handler that inverts a shared Boolean state, so each call switches between shown and
 * hidden.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.runtime.MutableState

internal class ToggleVisibility(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = !visibleState.value
    }
}
