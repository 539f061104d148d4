/*
 * Holds the current input mode as Compose state, so readers recompose when it changes, and gives
 * InputModeProvider callers the raw int.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

internal class InputModeHolder(
    initialInputMode: Int,
    val onRequestInputModeChange: (InputMode) -> Boolean,
) : InputModeProvider {

    val inputModeState = mutableStateOf(InputMode(initialInputMode))

    override fun getInputMode(): Int = (inputModeState.value as InputMode).value
}
