/*
 * Each call negates the shared visibleState, so true becomes false and back again.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState

class ToggleVisibility(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = !visibleState.value
    }
}
