package com.rendaro.wingsforlifeworldrun.ui.run

/**
 * Runs [onTrue] when the countdown should be shown, otherwise [onFalse].
 */
internal class CountdownVisibilityHandler(
    private val onTrue: () -> Unit,
    private val onFalse: () -> Unit
) : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {
        // Exactly one of the two callbacks runs per call, never both.
        if (value) onTrue() else onFalse()
    }
}
