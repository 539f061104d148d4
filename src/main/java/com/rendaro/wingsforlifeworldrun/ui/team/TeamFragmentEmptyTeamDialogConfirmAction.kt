package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class TeamFragmentContent12Lambda(
    private val teamFragmentContent12_signal: MutableState<Boolean>,
    private val teamFragmentContent12_state: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        // Clears the first flag and raises the second in the same callback.
        teamFragmentContent12_signal.value = false
        teamFragmentContent12_state.value = true
    }
}
