/*
 * Captures every argument of InputPaceTextField as fields and, when invoked from a composition,
 * passes them on unchanged. The call can then be handed around as a value and rendered later.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders InputPaceTextField again with the captured arguments.
 */
internal class InputPaceTextFieldBody(
    private val modifier: Modifier,
    private val value: String,
    private val label: String,
    private val placeholder: String,
    private val prefix: String,
    private val suffix: String,
    private val supportingText: String,
    private val maxLength: Int,
    private val isEnabled: Boolean,
    private val isReadOnly: Boolean,
    private val errorText: String,
    private val isError: Boolean,
    private val onValueChange: (String) -> Unit,
    private val onClear: (String) -> Unit,
    private val onDone: () -> Unit,
) {
    /**
     * Must run in a composable context. Each call reuses the values captured at construction, so a
     * changed value, error state or callback needs a new instance before it shows.
     */
    @Composable
    operator fun invoke() {
        InputPaceTextField(
            modifier = modifier,
            value = value,
            label = label,
            placeholder = placeholder,
            prefix = prefix,
            suffix = suffix,
            supportingText = supportingText,
            maxLength = maxLength,
            isEnabled = isEnabled,
            isReadOnly = isReadOnly,
            errorText = errorText,
            isError = isError,
            onValueChange = onValueChange,
            onClear = onClear,
            onDone = onDone,
        )
    }
}
