/*
 * Returns a tab handler that dismisses any snackbar being shown, then stores the chosen index in
 * shared state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

internal fun TabSelectionLambda(
    selectedTabIndexState: MutableState<Int>,
    snackbarHostState: SnackbarHostState
): (Int) -> Unit = { selectedTabIndex ->
    snackbarHostState.currentSnackbarData?.dismiss()
    selectedTabIndexState.value = selectedTabIndex
}
