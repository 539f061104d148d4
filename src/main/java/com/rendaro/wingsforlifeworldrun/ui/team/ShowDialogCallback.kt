/*
 * Callback that sets the held Boolean state to true; it never sets it back to false.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class ShowDialogCallback(
    private val showDialogState: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        showDialogState.value = true
    }
}
