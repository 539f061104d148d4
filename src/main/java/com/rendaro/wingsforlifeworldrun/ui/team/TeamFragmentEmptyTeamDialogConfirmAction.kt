/*
 * On confirm, this turns off the empty-team dialog state and turns on the team web view state in
 * one step.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class TeamFragmentEmptyTeamDialogConfirmAction(
    private val showEmptyTeamDialogState: MutableState<Boolean>,
    private val showTeamWebViewState: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        showEmptyTeamDialogState.value = false
        showTeamWebViewState.value = true
    }
}
