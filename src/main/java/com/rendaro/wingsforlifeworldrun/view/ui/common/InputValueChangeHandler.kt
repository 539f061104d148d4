package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Input Value Change Handler
 *
 * Accepts values of at most two characters and moves the focus on
 * once the value has two characters.
 */
internal class InputValueChangeHandler(
    private val onValueChange: (String) -> Unit,
    private val focusManager: FocusManager,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Longer input, for example a paste of "123", is dropped whole and the field keeps its old
        // value.
        if (newValue.length <= 2) {
            onValueChange(newValue)
        }
        // The focus moves on only once a two-character value has been accepted.
        if (newValue.length == 2) {
            focusManager.moveFocus(FocusDirection.Next)
        }
    }
}
