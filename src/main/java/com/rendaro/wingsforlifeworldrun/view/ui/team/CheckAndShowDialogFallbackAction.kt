/*
 * When invoked, picks a dialog from the user's registration status in the team screen state: a
 * registered user gets the create-team flag set to true, and anyone else gets the register flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal class CheckAndShowDialogFallbackAction(
    private val uiState: UiStateHolder<TeamScreenState>,
    private val createTeamDialogShown: MutableState<Boolean>,
    private val registerDialogShown: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        checkAndShowDialog()
    }

    fun checkAndShowDialog() {
        // Neither flag is reset here, so closing a dialog is handled wherever those states are
        // cleared.
        if (uiState.data.user.isRegistered) {
            setCreateTeamDialogShown(createTeamDialogShown, true)
        } else {
            setRegisterDialogShown(registerDialogShown, true)
        }
    }
}
