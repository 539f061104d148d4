/*
 * Wraps the Material TextField so callers get one entry point. Every argument is passed straight
 * through except the placeholder, the two icons and the colours, which are resolved first. The
 * icon lambdas are rewrapped in centred boxes, and each placeholder and colour pair is collapsed
 * by precedence before the inner field sees it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The app's text field: a Material text field whose placeholder and colours may also be given as
 * [placeholderText] and [textFieldColors], and whose icons sit in boxes shaped by
 * [leadingIconModifier] and [trailingIconModifier].
 */
@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    placeholderText: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    leadingIconModifier: Modifier = Modifier,
    trailingIcon: @Composable (() -> Unit)? = null,
    trailingIconModifier: Modifier = Modifier,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors? = null,
    textFieldColors: TextFieldColors? = null,
) {
    // Precedence: placeholder wins over placeholderText, so with both given only placeholder
    // shows, and with neither the field has none. Colours go colors, then textFieldColors, then
    // the Material defaults, so passing only textFieldColors uses it. A null icon stays null
    // rather than becoming an empty box, so the inner field gets no icon and its icon modifier
    // goes unused.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder ?: placeholderText,
        leadingIcon = leadingIcon?.let { icon ->
            { Box(leadingIconModifier, contentAlignment = Alignment.Center) { icon() } }
        },
        trailingIcon = trailingIcon?.let { icon ->
            { Box(trailingIconModifier, contentAlignment = Alignment.Center) { icon() } }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        colors = colors ?: textFieldColors ?: TextFieldDefaults.textFieldColors(),
    )
}
