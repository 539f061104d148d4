/*
 * When invoked, this no-argument callback asks the account view model for the participant and then
 * clears the given flag.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class TeamFragmentContent14Lambda(
    private val teamFragmentContent14_this_0: TeamFragment,
    private val teamFragmentContent14_signal_0: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        teamFragmentContent14_this_0.applicationAccountViewModel.getParticipant()
        // The flag is cleared as soon as getParticipant returns.
        teamFragmentContent14_signal_0.value = false
    }
}
