/*
 * Callback object that writes false to the shared showLeaveTeamConfirmationState, and repeated
 * calls leave it false.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class TeamFragmentLeaveDialogDismissAction(
    private val showLeaveTeamConfirmationState: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        // No-argument callback that only clears the flag.
        showLeaveTeamConfirmationState.value = false
    }
}
