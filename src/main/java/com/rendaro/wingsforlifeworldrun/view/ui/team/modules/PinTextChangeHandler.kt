package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState

/**
 * Stores the entered PIN text in the given state.
 */
internal class PinTextChangeHandler(
    val state: MutableState<String>
) : (String) -> Unit {

    override fun invoke(text: String) {
        // The text is stored as given, so any length limit must be applied before this handler
        // runs.
        state.value = text
    }
}
