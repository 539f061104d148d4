/*
 * Compose input widgets for forms and search: a clearable text field, an email-style input, two
 * password fields, a search bar with a cancel button, a single-line text that shrinks to fit, a
 * multi-line text area and a shared placeholder text. Most of them are stateless, so the caller
 * holds the text and gets each edit through a callback. ClearableInputTextField instead keeps its
 * own copy of the text. Each optional FocusRequester is attached to the field's modifier so the
 * caller can move focus, usually from the previous field's IME action. In the form fields the
 * `enabled` flag is passed to `isError` and also decides whether the error caption appears under
 * the field.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.accentColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.CustomTextField
import com.rendaro.wingsforlifeworldrun.view.theme.defaultFontFamily
import com.rendaro.wingsforlifeworldrun.view.theme.errorColor
import com.rendaro.wingsforlifeworldrun.view.theme.hintColor
import com.rendaro.wingsforlifeworldrun.view.theme.inputTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.searchBackgroundColor

/**
 * Single-line field with a fading clear button. It uses a transparent background and hides the
 * indicator line in every state, and the IME Next action calls onNextAction.
 */
@Composable
fun ClearableInputTextField(
    modifier: Modifier,
    text: String?,
    textColor: Color = inputTextColor,
    onInputChange: (String) -> Unit,
    onNextAction: () -> Unit
) {
    // The remember has no key, so `text` is read only on first composition. A later change to the
    // parameter does not replace what the field shows, because edits and clears write to this
    // local state.
    val textState = remember { mutableStateOf(text) }

    // A null initial text is shown as an empty field.
    TextField(
        value = textState.value ?: "",
        onValueChange = {
            textState.value = it
            onInputChange(it)
        },
        modifier = modifier,
        textStyle = MaterialTheme.typography.body1.copy(color = textColor),
        singleLine = true,
        trailingIcon = {
            AnimatedVisibility(
                visible = !textState.value.isNullOrBlank(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Clearing updates the local state and reports "" to the caller, so both sides
                // agree. The button shows only while the text is not blank, so a field holding
                // only spaces has no clear button.
                IconButton(onClick = { textState.value = ""; onInputChange("") }) {
                    IconDelegate.RemoveIcon()
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { onNextAction() }),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = accentColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Stateless single-line field that opens the email keyboard with a Next action. It shows `input`
 * on every recomposition, so the caller must write onInputChange results back into `input` or
 * typing has no visible effect.
 */
@Composable
fun InputTextField(
    focusRequester: FocusRequester? = null,
    input: String,
    placeholder: String,
    enabled: Boolean,
    errorMessage: String?,
    onInputChange: (String) -> Unit,
    onNextAction: () -> Unit
) {
    // The focus requester, when given, is added after fillMaxWidth so the caller can focus this
    // field.
    val finalModifier = if (focusRequester != null) {
        Modifier.fillMaxWidth().focusRequester(focusRequester)
    } else {
        Modifier.fillMaxWidth()
    }

    // The `enabled` argument is passed as isError, which makes the error indicator color apply
    // whenever `enabled` is true.
    CustomTextField(
        value = input,
        onValueChange = onInputChange,
        modifier = finalModifier,
        textStyle = MaterialTheme.typography.body1.copy(color = inputTextColor),
        placeholder = { InputText(text = placeholder) },
        isError = enabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { onNextAction() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = inputTextColor,
            focusedIndicatorColor = inputTextColor,
            unfocusedIndicatorColor = hintColor,
            errorIndicatorColor = errorColor
        )
    )
    // The caption needs both conditions. For example, enabled = true with errorMessage = "   "
    // shows nothing, and enabled = false hides any message.
    if (enabled && !errorMessage.isNullOrBlank()) {
        Text(
            text = errorMessage,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Stateless password field with a show/hide toggle and a Done action. The text is hoisted like
 * InputTextField, but the visibility toggle is owned here.
 */
@Composable
fun PasswordTextField(
    focusRequester: FocusRequester? = null,
    password: String,
    placeholder: String,
    enabled: Boolean,
    errorMessage: String?,
    onPasswordChange: (String) -> Unit,
    onDoneAction: () -> Unit
) {
    // rememberSaveable keeps the show/hide choice through configuration changes such as rotation.
    // The password starts masked.
    val hidden = rememberSaveable { mutableStateOf(true) }

    val finalModifier = if (focusRequester != null) {
        Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
    } else {
        Modifier.fillMaxWidth()
    }

    // The transformation is chosen again on every recomposition, so flipping `hidden` switches
    // between masked and plain text right away.
    val visualTransformation = if (hidden.value) PasswordVisualTransformation() else VisualTransformation.None
    // The trailing icon gets a 48x48 dp box shifted 14 dp to the right, which keeps the tap target
    // large while moving the icon toward the field edge.
    CustomTextField(
        value = password,
        onValueChange = onPasswordChange,
        modifier = finalModifier,
        textStyle = MaterialTheme.typography.body1.copy(color = inputTextColor),
        singleLine = true,
        isError = enabled,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDoneAction() }),
        trailingIcon = {
            IconButton(onClick = { hidden.value = !hidden.value }) {
                // The drawable follows the current state: ic_password_hide while masked and
                // ic_password_unhide while shown. Its content description is empty.
                Icon(
                    painter = painterResource(
                        if (hidden.value) R.drawable.ic_password_hide
                        else R.drawable.ic_password_unhide
                    ),
                    tint = accentColor,
                    contentDescription = ""
                )
            }
        },
        trailingIconModifier = Modifier
            .size(48.dp, 48.dp)
            .offset(x = 14.dp),
        placeholder = { InputText(text = placeholder) },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = inputTextColor,
            focusedIndicatorColor = inputTextColor,
            unfocusedIndicatorColor = hintColor,
            errorIndicatorColor = errorColor
        )
    )
    // Same caption rule as InputTextField: it appears only when enabled is true and the message is
    // not blank.
    if (enabled && !errorMessage.isNullOrBlank()) {
        Text(
            text = errorMessage,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Password field that is always masked and has no visibility toggle. It uses the Material
 * TextField directly on a white strip, and its IME Next action calls onNextAction. While `enabled`
 * is true it shows the error icon and can show the error caption.
 */
@Composable
fun PasswordTextFieldWithErrorMessage(
    focusRequester: FocusRequester? = null,
    input: String,
    placeholder: String,
    enabled: Boolean,
    errorMessage: String?,
    onInputChange: (String) -> Unit,
    onNextAction: () -> Unit
) {
    // background comes before padding, so the white fill covers the full width and the 8 dp
    // horizontal padding sits inside it.
    val baseModifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(horizontal = 8.dp)
    val finalModifier = if (focusRequester != null) {
        baseModifier.focusRequester(focusRequester)
    } else {
        baseModifier
    }

    TextField(
        value = input,
        onValueChange = onInputChange,
        modifier = finalModifier,
        textStyle = MaterialTheme.typography.body1.copy(color = inputTextColor),
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { onNextAction() }),
        isError = enabled,
        placeholder = { InputText(text = placeholder) },
        trailingIcon = {
            if (enabled)
                Icon(painter = painterResource(R.drawable.ic_error), contentDescription = null)
        },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = inputTextColor,
            focusedIndicatorColor = inputTextColor,
            unfocusedIndicatorColor = hintColor,
            errorIndicatorColor = errorColor
        )
    )
    // The caption is indented 16 dp horizontally so it does not start at the very edge of the
    // white strip above it.
    if (enabled && !errorMessage.isNullOrBlank()) {
        Text(
            text = errorMessage,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Search bar row, 64 dp tall: a rounded pill that holds the query field, then a cancel button that
 * can hide itself. The query is hoisted. Focus changes are reported through onFocusChanged and
 * also kept locally to decide when the cancel button shows.
 */
@Composable
fun SearchTextField(
    paddingValues: PaddingValues,
    focusRequester: FocusRequester?,
    query: String,
    onQueryChange: (String) -> Unit,
    onSearchExecuted: () -> Unit,
    hideCancelWhenEmpty: Boolean,
    onSearchCanceled: () -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {
    // Local mirror of the field's focus, written only by the onFocusChanged callback below and
    // read by the cancel button's visibility rule.
    val searchFieldFocused = rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .height(64.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the field all the width the cancel button does not take, so the pill
        // shrinks when the button appears.
        Box(modifier = Modifier.fillMaxHeight().weight(1f)) {

            // rounded background behind the text field
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 11.dp)
                    .background(searchBackgroundColor, RoundedCornerShape(50))
            )

            // The field fills the whole Box, while the pill behind it is inset 11 dp vertically.
            // The field's touch area is therefore taller than the drawn background.
            var finalModifier = Modifier.fillMaxSize().align(Alignment.Center)
            if (focusRequester != null) {
                finalModifier = finalModifier.focusRequester(focusRequester)
            }

            // The IME Search action runs onSearchExecuted only when the query is not blank, so
            // pressing search on an empty or whitespace query does nothing. The clear icon follows
            // the same not-blank rule.
            CustomTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = finalModifier
                    .onFocusChanged {
                        // The local flag is set before the caller is told, so both see the same
                        // focus value in the same pass.
                        searchFieldFocused.value = it.isFocused
                        onFocusChanged.invoke(it.isFocused)
                    },
                singleLine = true,
                textStyle = MaterialTheme.typography.body2.copy(
                    color = accentColor,
                    fontWeight = FontWeight.Light
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = { if (query.isNotBlank()) onSearchExecuted.invoke() }
                ),
                leadingIcon = { SearchPlaceholderIcon() },
                placeholder = { SearchFieldPlaceholder() },
                trailingIcon = {
                    androidx.compose.animation.AnimatedVisibility(
                        visible = query.isNotBlank(),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // clears the query and keeps the field focused
                        IconButton(onClick = { onQueryChange(""); focusRequester?.requestFocus() }) {
                            // Clearing works through onQueryChange(""), so it takes effect only
                            // once the caller stores the new empty query. When a focus requester
                            // exists, focus is requested again so the keyboard stays up.
                            TrailingIcon()
                        }
                    }
                },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = accentColor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )
        }

        // With hideCancelWhenEmpty = false the button always shows. With true it shows while the
        // field is focused or the query is not blank. For example, unfocused with query "" hides
        // it, and unfocused with query "run" shows it.
        AnimatedVisibility(
            visible = !hideCancelWhenEmpty ||
                    searchFieldFocused.value ||
                    query.isNotBlank()
        ) {
            IconButton(
                modifier = Modifier.padding(start = 8.dp),
                onClick = onSearchCanceled
            ) {
                CancelButton()
            }
        }
    }
}

// Shrinks the font size until the text fits on a single line and only draws it afterwards.
@Composable
fun SelfAdjustableSingleLineText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
) {
    // Both states are remembered without keys, so a new `text` or `style` keeps the size already
    // reached and any earlier ready flag instead of starting over.
    val fontSize = remember { mutableStateOf(style.fontSize) }
    val readyToDraw = remember { mutableStateOf(false) }

    // Drawing is skipped until a layout fits, so the too-large versions measured in between never
    // appear on screen.
    val drawModifier = modifier.drawWithContent {
        if (readyToDraw.value) {
            drawContent()
        }
    }

    BasicText(
        text = text,
        modifier = drawModifier,
        style = style.copy(fontSize = fontSize.value),
        onTextLayout = {
            if (it.didOverflowWidth) {
                // Each overflowing layout cuts the size by 10%, which recomposes and lays the text
                // out again. For example, 20 sp becomes 18 sp, then 16.2 sp, then 14.58 sp, until
                // the width fits.
                fontSize.value *= 0.9
            } else {
                // Once a layout fits, the flag turns true and nothing here sets it back to false.
                readyToDraw.value = true
            }
        },
        softWrap = false,
        maxLines = 1
    )
}

/**
 * Multi-line text area whose height grows between minHeight and maxHeight. Both limits are plain
 * floats read as dp, 180 to 240 by default. The text style is caption restyled to 16 sp in the
 * accent color.
 */
@Composable
fun TextAreaField(
    focusRequester: FocusRequester?,
    value: String,
    placeholder: String,
    minHeight: Float = 180f,
    maxHeight: Float = 240f,
    imeAction: ImeAction = ImeAction.Done,
    onValueChange: (String) -> Unit,
    onComplete: () -> Unit
) {
    // Both branches apply the same width and height limits. The only difference is that the focus
    // requester is attached when one is given.
    val finalModifier = if (focusRequester != null) {
        Modifier
            .fillMaxWidth()
            .heightIn(minHeight.dp, maxHeight.dp)
            .focusRequester(focusRequester)
    } else {
        Modifier
            .fillMaxWidth()
            .heightIn(minHeight.dp, maxHeight.dp)
    }

    // Both onDone and onNext call onComplete, so whichever imeAction the caller passes in still
    // completes the input.
    CustomTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = finalModifier,
        textStyle = MaterialTheme.typography.caption.copy(color = accentColor, fontSize = 16.sp),
        placeholder = { InputText(text = placeholder) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(onDone = { onComplete() }, onNext = { onComplete() }),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = accentColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        ),
    )
}

/**
 * Shared placeholder text used by the form fields and the text area: hint color, 24 sp, normal
 * weight, in the app's default font family.
 */
@Composable
fun InputText(
    text: String
) {
    Text(
        text = text,
        color = hintColor,
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily
    )
}
