/*
 * Stores a maximum length, the current text and a change callback, and passes all three unchanged
 * to PinField whenever it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.Composable

/**
 * Composes [PinField] again with the captured arguments.
 */
internal class PinFieldUpdate(
    private val maxLength: Int,
    private val value: String,
    private val onValueChange: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        PinField(
            maxLength = maxLength,
            value = value,
            onValueChange = onValueChange
        )
    }
}
