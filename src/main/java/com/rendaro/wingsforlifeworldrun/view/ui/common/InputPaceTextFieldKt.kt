/*
 * Renders a labelled two-part numeric entry, shown as A:B followed by a unit, with a fade-in clear
 * button and an optional error line beneath. Both fields are driven by the caller: their text
 * comes from inputA and inputB, and every edit, including clearing, is reported only through
 * onInputAChange and onInputBChange. Focus moves from the first field to the second through the
 * keyboard's Next action. Next in the second field hands control back to the caller through
 * onNextAction. Tapping anywhere on the input row puts focus in the first field.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

/**
 * keyboardType applies to both fields and enabled disables both, while showInputs only gates the
 * clear button and leaves the fields themselves visible.
 */
@Composable
fun InputPaceTextField(
    modifier: Modifier = Modifier,
    inputA: String,
    inputB: String,
    title: String,
    placeholderA: String,
    placeholderB: String,
    unit: String,
    keyboardType: KeyboardType = KeyboardType.Number,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorText: String? = null,
    showInputs: Boolean = true,
    onInputAChange: (String) -> Unit,
    onInputBChange: (String) -> Unit,
    onNextAction: () -> Unit
) {
    // Remembered across recompositions so the same requester stays attached to the first field,
    // which is where the row's click handler sends focus.
    val bFocusRequester = remember { FocusRequester() }
    // Used for keyboard navigation: Next from the first field and Previous from the second both
    // move focus relative to whichever field currently holds it.
    val localFocusManager = LocalFocusManager.current

    // Main container
    Column(
        modifier = modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
    ) {
        // Title section
        Text(
            text = title.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle2
        )

        // Input row container
        Row(
            modifier = Modifier
                .height(55.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // The row's clickable has no indication, so a tap shows no ripple. It routes
                    // focus to the first field even when the tap lands on the separator or the
                    // unit text.
                    bFocusRequester.requestFocus()
                }
        ) {
            // Input A
            CustomTextField(
                modifier = Modifier
                    .focusRequester(bFocusRequester)
                    .width(20.dp),
                onValueChange = { aValue -> onInputAChange(aValue) },
                value = inputA,
                enabled = enabled,
                textStyle = MaterialTheme.typography.body1.copy(textAlign = TextAlign.End),
                placeholderText = { Text(text = placeholderA) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { localFocusManager.moveFocus(focusDirection = FocusDirection.Next) }
                ),
                singleLine = true,
                textFieldColors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = ThemeColors.Ink,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    leadingIconColor = Color.Transparent
                )
            )

            // Separator
            Text(
                text = ":",
                style = MaterialTheme.typography.body1,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 4.dp)
            )

            // Input B
            CustomTextField(
                modifier = Modifier
                    .width(20.dp),
                textStyle = MaterialTheme.typography.body1,
                placeholderText = { Text(text = placeholderB) },
                onValueChange = { aValue -> onInputBChange(aValue) },
                value = inputB,
                enabled = enabled,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { onNextAction() },
                    onPrevious = { localFocusManager.moveFocus(focusDirection = FocusDirection.Previous) }
                ),
                singleLine = true,
                textFieldColors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = ThemeColors.Ink,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    leadingIconColor = Color.Transparent
                )
            )

            // Unit
            Text(
                text = unit.lowercase(Locale.getDefault()),
                style = MaterialTheme.typography.body1,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 4.dp)
            )

            // The clear button appears when either value has non-whitespace text and showInputs is
            // true. For example, inputA "5" with inputB "" shows it, while inputA " " with inputB
            // "" keeps it hidden, because isNotBlank ignores spaces.
            AnimatedVisibility(
                visible = (inputA.isNotBlank() || inputB.isNotBlank()) && showInputs,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Clear button
                IconButton(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    onClick = {
                        onInputAChange("")
                        onInputBChange("")
                    }
                ) {
                    // With a null contentDescription, accessibility services get no label for this
                    // button.
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        }

        // Both conditions are needed. If isError is true but errorText is null or blank, neither
        // the red divider nor the message is drawn, so the field shows no error state at all.
        if (isError && !errorText.isNullOrBlank()) {
            Divider(
                modifier = Modifier.padding(end = 16.dp),
                thickness = 1.dp,
                color = MaterialTheme.colors.error
            )
            // errorText is smart-cast to a non-null String here because isNullOrBlank returned
            // false in the guard above.
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                text = errorText,
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.colors.error
            )
        }
    }
}
