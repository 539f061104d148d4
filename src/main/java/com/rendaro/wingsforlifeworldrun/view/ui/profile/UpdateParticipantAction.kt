/*
 * A no-argument callback that updates the participant, then the user info, and then closes the
 * dialog by setting its flag to false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState

internal class UpdateParticipantAction(
    val viewModel: UserProfileViewModel,
    val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.updateParticipant()
        viewModel.updateUserInfo()
        showDialog.value = false
    }
}
