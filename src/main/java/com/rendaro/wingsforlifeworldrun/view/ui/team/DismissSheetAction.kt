/*
 * When invoked, dismisses any snackbar currently shown, then launches a coroutine in the given
 * scope that calls P on the bottom sheet state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DismissSheetAction(
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        onDismissClick()
    }

    fun onDismissClick() {
        // The null check makes this a no-op when no snackbar is showing.
        snackbarHostState.currentSnackbarData?.dismiss()
        scope.launch {
            sheetState.P()
        }
    }
}
