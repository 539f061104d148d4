package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import state.ProfileStateHolder

private class UserProfileScreenErrorEffect(
    private val viewModelState: ProfileStateHolder<UserProfileData>,
    private val viewModel: UserProfileViewModel,
    private val onError: (String) -> Unit,
    private val showSuccess: MutableState<Boolean>,
    private val showFailure: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val error = viewModelState.error
        if (error != null) {
            // EmptyProfileState sets the success flag instead of being treated as a failure.
            if (error is EmptyProfileState) {
                showSuccess.value = true
            } else {
                if (error is SwitchEventError) {
                    val message = error.message
                    onError(message)
                } else {
                    showFailure.value = true
                }
            }
        }
        // Runs even when there was no error, and only after any error has been dispatched.
        viewModel.clearError()
    }
}
