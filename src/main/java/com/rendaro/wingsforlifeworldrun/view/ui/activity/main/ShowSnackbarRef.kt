/*
 * Callback that takes an optional message string and hands it to the main activity's showSnack
 * helper, together with the coroutine scope, snackbar host state and activity; a null message is
 * passed through unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function1

internal class ShowSnackbarRef(
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val activity: MainActivity
) : Function1<String?, Unit> {
    override fun invoke(string: String?) {
        MainActivity.showSnack(coroutineScope, snackbarHostState, activity, string)
    }
}
