/*
 * Turns a download error and a retry flag into a snackbar by launching showErrorSnack in the given
 * scope, so callers need not suspend.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import android.content.Context
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.config2.DownloadError

internal class ErrorSnackShower(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : (DownloadError, Boolean) -> Unit {

    override fun invoke(error: DownloadError, retryable: Boolean) {
        // Each call starts its own coroutine; earlier snackbar launches are neither awaited nor
        // cancelled here.
        scope.launch { showErrorSnack(snackbarHostState, error, retryable, context) }
    }
}
