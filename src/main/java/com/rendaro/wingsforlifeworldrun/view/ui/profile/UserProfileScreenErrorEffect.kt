package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class UserProfileScreenErrorEffect(
    private val viewModelState: UiState<UserProfileData>,
    private val viewModel: UserProfileViewModel,
    private val onError: (String) -> Unit,
    private val showSuccess: MutableState<Boolean>,
    private val showFailure: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val error = viewModelState.error
        if (error != null) {
            // A profile that could not be loaded sets the first flag (its "user not found" dialog)
            // instead of being treated as a failure.
            if (error is ProfileDetailError) {
                showSuccess.value = true
            } else {
                if (error is SwitchEventError) {
                    onError(error.message.orEmpty())
                } else {
                    showFailure.value = true
                }
            }
        }
        // Runs even when there was no error, and only after any error has been dispatched.
        viewModel.clearError()
    }
}
