/*
 * Turns MainActivity.showSnack into a plain message callback by binding the scope, the snackbar
 * host state and the activity, so callers pass only the text.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class ShowSnackReference(
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val activity: MainActivity,
) : (String) -> Unit {
    override fun invoke(message: String) {
        MainActivity.showSnack(coroutineScope, snackbarHostState, activity, message)
    }
}
