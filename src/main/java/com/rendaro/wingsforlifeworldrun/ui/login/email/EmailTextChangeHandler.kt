/*
 * Text-change callback that writes the new text into the shared state before calling onDone, so
 * anything onDone reads from that state already holds the new text.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.MutableState

internal class EmailTextChangeHandler(
    private val onDone: () -> Unit,
    private val emailState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        emailState.value = text
        onDone()
    }
}
