/*
 * Drops the current Compose focus and marks the amount field as focused. Both changes go through
 * the supplied FocusManager and shared MutableState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

// Clears focus, then sets the flag to true.
private class AmountFieldFocusAction(
    private val focusManager: FocusManager,
    private val isAmountFocused: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(  ) {
        focusManager.clearFocus()
        isAmountFocused.value = true
    }
}
