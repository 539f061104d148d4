package app.input

/**
 * Gives the current input mode as the raw value of an [InputMode].
 */
interface InputModeProvider {
    fun getInputMode(): Int
}
