/*
 * Factory that returns a new Compose MutableState starting at false on each call, so callers never
 * share one state.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PreRaceScreenGpsTooltipState : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
