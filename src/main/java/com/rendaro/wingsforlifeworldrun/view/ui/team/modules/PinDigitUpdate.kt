/*
 * Keeps a modifier, a digit string and an enabled flag, and each invocation hands exactly these
 * values to PinDigit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composes [PinDigit] again with the captured arguments.
 */
internal class PinDigitUpdate(
    private val modifier: Modifier,
    private val digit: String,
    private val enabled: Boolean,
) {

    @Composable
    operator fun invoke() {
        PinDigit(
            modifier = modifier,
            digit = digit,
            enabled = enabled
        )
    }
}
