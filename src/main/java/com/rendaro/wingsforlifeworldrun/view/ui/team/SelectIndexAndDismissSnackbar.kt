/*
 * Tab selection callback that stores the chosen index in the shared tab state and then dismisses
 * the snackbar currently shown, if any.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

internal class SelectIndexAndDismissSnackbar(private val snackbarState: SnackbarHostState,
                                             private val selectedTab: MutableState<Int>) : (Int) -> Unit {

    override fun invoke(index: Int) {
        selectedTab.setSelectedTabIndex(index)
        // currentSnackbarData is null when nothing is displayed, so the safe call skips dismissal
        // in that case.
        snackbarState.currentSnackbarData?.dismiss()
    }
}
