/*
 * A no-argument callback object that writes shared MutableState, so composables reading
 * isAmountFocused recompose with the new value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState

// Resets the flag to false.
private class AmountFieldUnfocusAction(
    private val isAmountFocused: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(  ) {
        isAmountFocused.value = false
    }
}
