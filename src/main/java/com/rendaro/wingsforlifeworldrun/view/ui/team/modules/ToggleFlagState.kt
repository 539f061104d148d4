/*
 * Flips flagState on every call and ignores the Boolean argument it is handed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.f1_2

internal class ToggleFlagState(
    private val flagState: f1_2<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The new value depends only on the current flagState, so true becomes false whatever
        // value is passed.
        flagState.value = !flagState.value
    }
}
