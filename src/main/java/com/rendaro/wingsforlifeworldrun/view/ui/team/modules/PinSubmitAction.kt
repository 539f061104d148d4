package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState

/**
 * Passes the current PIN text to the completion callback.
 */
internal class PinSubmitAction(
    private val onComplete: (String) -> Unit,
    private val state: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // The state is read at submit time, so the latest entered text is passed.
        onComplete(state.value)
    }
}
