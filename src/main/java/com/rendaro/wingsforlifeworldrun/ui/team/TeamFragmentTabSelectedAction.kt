/*
 * Handles tab selection by storing the chosen index and dismissing any snackbar that is showing,
 * so every tab change closes it.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

internal class TeamFragmentTabSelectedAction(
    private val snackbarHostState: SnackbarHostState,
    private val selectedTabIndexState: MutableState<Int>,
) : Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        selectedTabIndexState.value = index
        // The safe call does nothing when no snackbar is showing.
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
