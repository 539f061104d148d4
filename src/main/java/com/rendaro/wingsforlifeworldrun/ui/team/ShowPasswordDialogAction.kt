/*
 * Callback that opens a password dialog: it sets the dialog flag to true, then writes its text
 * into textState.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class ShowPasswordDialogAction(
    private val text: String,
    private val showDialogState: MutableState<Boolean>,
    private val textState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        TeamFragment.setToggleState(showDialogState, true)
        textState.value = text
    }
}
