package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState

/**
 * flips the hidden state of the password field
 */
private class TogglePasswordVisibility(private val hidden: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        // Writes the negation of the current value, so each call alternates between hidden and
        // visible.
        setHiddenState(hidden, hidden.isPasswordHiddenState.not())
    }
}
