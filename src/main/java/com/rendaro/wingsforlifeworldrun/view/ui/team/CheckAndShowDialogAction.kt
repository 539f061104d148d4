/*
 * When invoked, shows the create-team dialog if the user in the current team screen state is
 * registered, and the register dialog if not, by passing the matching shared flag and true to its
 * setter.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal class CheckAndShowDialogAction(
    private val uiState: UiStateHolder<TeamScreenState>,
    private val createTeamDialogShown: MutableState<Boolean>,
    private val registerDialogShown: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        checkAndShowDialog()
    }

    fun checkAndShowDialog() {
        // The user is read from the state holder on every call, so each click sees the latest
        // registration status.
        if (uiState.data.user.isRegistered) {
            setCreateTeamDialogShown(createTeamDialogShown, true)
        } else {
            setRegisterDialogShown(registerDialogShown, true)
        }
    }
}
