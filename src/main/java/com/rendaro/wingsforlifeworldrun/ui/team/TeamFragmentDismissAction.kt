/*
 * Dismiss handler that closes the current snackbar when a() returns one, then launches
 * TeamFragmentDismissSheet on the sheet state in the given scope.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import f0.c0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TeamFragmentDismissAction(
    private val snackbarState: SnackbarHostState,
    private val scope: CoroutineScope,
    private val sheetState: c0_2,
) : () -> Unit {
    override fun invoke() {
        snackbarState.a()?.dismiss()
        scope.launch(block = TeamFragmentDismissSheet(sheetState))
    }
}
