/*
 * Reacts to a UI state that carries an error. It calls onError right away and then launches a
 * snackbar on the given scope. Nothing happens when state.error is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetData
import app.config2.DownloadError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal suspend fun AudioSettingContentErrorEffect(
    state: UiState<AudioSheetData>,
    onError: () -> Unit,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    val error = state.error
    if (error != null) {
        onError()
        // The specific error in state is not passed on. Every failure is reported as
        // DownloadError.GenericError with isLoadError set to true.
        val unknownError = DownloadError.GenericError
        // launch returns at once, so this function does not wait for the snackbar, and onError has
        // already run by then.
        scope.launch {
            showErrorSnack(
                snackbarHostState = snackbarHostState,
                error = unknownError,
                isLoadError = true,
                context = context,
            )
        }
    }
}
