/*
 * Passes the pin state's value to onPinEntered, read when invoked, not when constructed.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState

private class PinSubmitHandler(
    private val onPinEntered: (String) -> Unit,
    private val pin: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        onPinEntered(pin.value)
    }
}
