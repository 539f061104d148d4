/*
 * Writes every input string, unfiltered, into the given pin state, replacing its previous value.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState

private class PinInputChangeHandler(
    private val pin: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        pin.value = input
    }
}
