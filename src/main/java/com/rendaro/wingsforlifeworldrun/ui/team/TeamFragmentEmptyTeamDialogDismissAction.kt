package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class TeamFragmentContent13Lambda(
    private val teamFragmentContent13_signal: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        // No-argument callback that only clears the flag.
        teamFragmentContent13_signal.value = false
    }
}
