/*
 * Submits the team name and flag and then clears focus, but only when the text contains at least
 * one non-whitespace character.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class TeamNameSubmitIfNotBlank constructor(
    private val onSubmit: Function2<String, Boolean, Unit>,
    private val focusManager: FocusManager,
    private val text: MutableState<String>,
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Text such as "" or "   " does nothing, so there is no submit and focus stays where it
        // is.
        if (text.value.isNotBlank()) {
            onSubmit(text.value, flag.value)
            // This runs only after onSubmit returns, so if onSubmit throws, focus is left in
            // place.
            focusManager.clearFocus()
        }
    }
}
