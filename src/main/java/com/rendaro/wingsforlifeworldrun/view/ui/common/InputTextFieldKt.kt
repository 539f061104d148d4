/*
 * Draws a single-line labelled text field with a rounded 1dp border whose colour shows error and
 * focus, and an animated message below it that appears on error. It holds no text state: input
 * comes from the caller and edits go out through onInputChange. A remembered interaction source is
 * shared with CustomTextField, so focus changes inside the field come back here as state and
 * recolour the border. The keyboard's action key is always Next and calls onNextAction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.BorderColor
import com.rendaro.wingsforlifeworldrun.view.theme.ContentColor
import com.rendaro.wingsforlifeworldrun.view.theme.CursorColor
import com.rendaro.wingsforlifeworldrun.view.theme.ErrorColor

@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    input: String,
    readOnly: Boolean = false,
    isError: Boolean,
    label: String,
    placeHolder: String?,
    keyboardType: KeyboardType = KeyboardType.Text,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    onInputChange: (String) -> Unit,
    trailingIcon: @Composable (() -> Unit)? = null,
    onNextAction: () -> Unit
) {
    // Remembered so the same source survives recomposition; a new one on each pass would lose the
    // focus state collected below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val enableModifier = Modifier
        .fillMaxWidth()

    Column(modifier = enableModifier) {
        // Error takes priority over focus. A focused field with isError true gets ErrorColor, a
        // focused valid field gets ContentColor, and an unfocused valid field gets BorderColor.
        val borderColor = if (isError) {
            ErrorColor
        } else if (isFocused) {
            ContentColor
        } else {
            BorderColor
        }

        // The visible outline comes from this border, not from the field's indicator, which the
        // colours below make transparent in every state.
        val fieldModifier = modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(4.dp))
            .padding(horizontal = 0.dp)
            .let { if (focusRequester != null) it.focusRequester(focusRequester) else it }

        // Passing interactionSource here is what links the field's focus events to isFocused. The
        // IME action stays Next whatever keyboardType the caller passes.
        CustomTextField(
            value = input,
            onValueChange = onInputChange,
            modifier = fieldModifier,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.body1,
            label = { Text(text = label) },
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = KeyboardOptions(
                capitalization = capitalization,
                keyboardType = keyboardType,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { onNextAction() }),
            singleLine = true,
            interactionSource = interactionSource,
            colors = TextFieldDefaults.textFieldColors(
                textColor = ContentColor,
                backgroundColor = Color.Transparent,
                cursorColor = CursorColor,
                errorCursorColor = CursorColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        )

        // placeHolder serves as the error message and shows only when isError is true and it is
        // not blank. It expands from and shrinks towards its top edge.
        AnimatedVisibility(
            visible = isError && !placeHolder.isNullOrBlank(),
            enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        ) {
            // orEmpty supplies a non-null String, because the content can still be drawn during
            // the exit animation after placeHolder has become null.
            Text(text = placeHolder.orEmpty())
        }
    }
}
