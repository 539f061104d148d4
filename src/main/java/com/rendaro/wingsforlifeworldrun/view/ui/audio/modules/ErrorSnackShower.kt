package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import android.content.Context
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.AudioDownloadError

internal class ErrorSnackShower(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : (AudioDownloadError, Boolean) -> Unit {

    /**
     * Showing the snackbar runs in a launched coroutine. invoke does not wait for it, and each
     * error starts its own coroutine.
     */
    override fun invoke(error: AudioDownloadError, retryable: Boolean) {
        scope.launch { showErrorSnackbar(snackbarHostState, error, retryable, context) }
    }
}
