package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

internal class TeamFragmentContent4Selected(
    private val teamFragmentContent4_delegate: SnackbarHostState,
    private val teamFragmentContent4_mime: MutableState<Int>,
) : Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        // Switching index also dismisses any snackbar showing, so it does not linger on the new
        // tab.
        teamFragmentContent4_mime.value = index
        teamFragmentContent4_delegate.currentSnackbarData?.dismiss()
    }
}
