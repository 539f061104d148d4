package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class TeamFragmentContent11Lambda(
    private val teamFragmentContent11_state: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        // No-argument callback that only clears the flag.
        teamFragmentContent11_state.value = false
    }
}
