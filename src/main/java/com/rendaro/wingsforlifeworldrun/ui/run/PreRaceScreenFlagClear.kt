/*
 * Callback that sets the given flag to false through PreRaceFragment.setBooleanState, then shows a
 * confirmation with PreRaceScreenFlagReset as its result handler.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.runtime.MutableState

internal class PreRaceScreenFlagClear(
    private val fragment: PreRaceFragment,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        PreRaceFragment.setBooleanState(flag, false)
        fragment.showConfirmation(PreRaceScreenFlagReset)
    }
}
