/*
 * Callback that sets hideFlag to false and then showFlag to true, moving the on state from one
 * flag to the other.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.runtime.MutableState

internal class PreRaceScreenToggle(
    private val hideFlag: MutableState<Boolean>,
    private val showFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        hideFlag.value = false
        showFlag.value = true
    }
}
