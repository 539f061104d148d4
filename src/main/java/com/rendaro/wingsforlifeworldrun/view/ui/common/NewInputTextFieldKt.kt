package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.TextFieldCursorColor
import java.util.Locale

/**
 * @brief New input text field.
 * @param modifier Modifier to style it.
 * @param input Value being edited.
 * @param title Title shown in upper case above the text field.
 * @param placeholder Hint displayed when the text field is empty.
 * @param onInputChange Callback that triggers when the inputted text changes.
 * @param keyboardType Keyboard type to be used in the text field.
 * @param enabled Whether the text field is enabled.
 * @param isError Whether the supporting text is shown below the text field.
 * @param singleLine Whether the clear action may be shown for non-blank input.
 * @param supportingText Optional error message text shown below the text field.
 * @param imeAction Configuration on ime keyboard button.
 * @param onNextAction Called on the keyboard's next action.
 */
@Composable
fun NewInputTextField(
    modifier: Modifier = Modifier,
    input: String,
    title: String,
    placeholder: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    autoCorrect: Boolean = true,
    enabled: Boolean = true,
    isError: Boolean = false,
    supportingText: String? = null,
    singleLine: Boolean = true,
    imeAction: ImeAction = ImeAction.Next,
    onInputChange: (String) -> Unit,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    showClear: Boolean = input.isNotBlank() && singleLine,
    onNextAction: () -> Unit,
) {
    // Remembered so the same requester survives recomposition; the clear action uses it to bring
    // focus back.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the text column take the remaining width, so the clear action stays
            // at the end of the row.
            Box(
                modifier =
                    Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .weight(1f),
            ) {
                // Uppercased with the default locale, so the result follows the device language's
                // casing rules.
                Text(
                    text = title.uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.subtitle2,
                )
                // All indicator colors are transparent, so the field draws no underline; the
                // divider below is the only error line.
                CustomTextField(
                    value = input,
                    onValueChange = onInputChange,
                    modifier =
                        Modifier
                            .focusRequester(focusRequester)
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                    enabled = enabled,
                    textStyle = MaterialTheme.typography.body1,
                    placeholder = {
                        Text(
                            text = placeholder,
                        )
                    },
                    visualTransformation = visualTransformation,
                    keyboardOptions =
                        KeyboardOptions(
                            autoCorrectEnabled = autoCorrect,
                            keyboardType = keyboardType,
                            imeAction = imeAction,
                        ),
                    keyboardActions =
                        KeyboardActions(
                            onNext = { onNextAction() },
                        ),
                    singleLine = singleLine,
                    colors =
                        TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = TextFieldCursorColor,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                        ),
                )
            }

            // With the default, showClear follows input and singleLine on each recomposition;
            // passing it explicitly overrides both.
            AnimatedVisibility(
                visible = showClear,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(
                    modifier =
                        Modifier
                            .padding(16.dp, 4.dp, 16.dp, 0.dp)
                            .clickable {
                                // Clearing goes through onInputChange, so the caller's state must
                                // update for the field to empty. Focus is then requested so the
                                // user can type again straight away.
                                onInputChange("")
                                focusRequester.requestFocus()
                            },
                ) {
                    // A trailingIcon replaces the "Clear" text but is still only shown when
                    // showClear is true and still clears on tap.
                    if (trailingIcon != null) {
                        trailingIcon()
                    } else {
                        Text(
                            text = "Clear",
                        )
                    }
                }
            }
        }

        // Both conditions are required: isError with a blank or null supportingText shows no
        // divider or message.
        if (isError && !supportingText.isNullOrBlank()) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                thickness = 1.dp,
                color = MaterialTheme.colors.error,
            )
            Text(
                text = supportingText,
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
