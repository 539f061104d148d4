/*
 * Effect that keeps the local loading state and the refresh indicator in step with the view
 * model's loading flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import kotlinx.coroutines.CoroutineScope
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class UserProfileScreenRefreshEffect(
    private val viewModelState: UiState<UserProfileData>,
    private val onRefreshResult: (Boolean) -> Unit,
    private val loadingState: MutableState<LoadingState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // There are three outcomes. If the view model is loading after a RefreshRequest, the state
        // becomes LocallyLoading. If it is loading for any other reason, onRefreshResult(true) is
        // called. If loading has finished, onRefreshResult(false) is called and the state is reset
        // to None.
        if (viewModelState.isLoading && LoadingState.RefreshRequest == loadingState.value) {
            loadingState.value = LoadingState.LocallyLoading
        } else {
            if (viewModelState.isLoading) {
                onRefreshResult(true)
            } else {
                onRefreshResult(false)
                loadingState.value = LoadingState.None
            }
        }
    }
}
