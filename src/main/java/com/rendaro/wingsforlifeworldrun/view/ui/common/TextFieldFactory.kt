/*
 * Builds the app's reusable Compose input controls: plain, multi-line, search, password, clearable
 * and date-picking fields, plus two single-line text helpers that react to overflow. Most fields
 * delegate to CustomTextField with a transparent background and AppColors theme colours, while
 * PasswordTextFieldWithErrorMessage uses the Material TextField directly. The caller owns each
 * field's value and receives edits through a change callback; ClearableInputTextField also mirrors
 * its text in local state. An optional FocusRequester is attached only when one is supplied, and
 * keyboard actions are forwarded to caller lambdas so a screen can move focus from field to field.
 * DatePickerField lays a tap overlay over a read-only InputTextField and opens a
 * MaterialDatePicker through the hosting FragmentActivity.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.rendaro.wingsforlifeworldrun.view.DatePickerConstraints
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Single-line field whose IME key is always Next, so pressing it calls onNextAction, typically to
 * move focus to the following field. The underline is hint-coloured when unfocused, text-coloured
 * when focused and error-coloured while showError is true. supportingText is shown below the field
 * only when showError is true and the text is neither null nor blank. For example, showError =
 * true with supportingText = "  " shows nothing, and showError = false hides even a non-empty
 * message.
 */
@Composable
fun InputTextField(
    requester: FocusRequester? = null,
    input: String,
    placeholder: String,
    readOnly: Boolean = false,
    showError: Boolean,
    supportingText: String?,
    keyboardType: KeyboardType = KeyboardType.Text,
    onInputChange: (String) -> Unit,
    onNextAction: () -> Unit
) {
    // The Column stacks the optional error message under the field instead of beside it.
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // focusRequester is only chained when a requester is passed, so callers that never move
        // focus programmatically can omit it.
        CustomTextField(
            value = input,
            onValueChange = onInputChange,
            modifier = Modifier
                .fillMaxWidth()
                .let { if (requester != null) it.focusRequester(requester) else it },
            readOnly = readOnly,
            isError = showError,
            textStyle = MaterialTheme.typography.subtitle1.copy(color = AppColors.text),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = { onNextAction.invoke() }
            ),
            singleLine = true,
            placeholder = { InputText(placeholder) },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = AppColors.text,
                focusedIndicatorColor = AppColors.text,
                unfocusedIndicatorColor = AppColors.hint,
                errorIndicatorColor = AppColors.error
            )
        )

        if (showError && !supportingText.isNullOrBlank()) {
            Text(
                text = supportingText,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onError,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Draws text on one line, shrinking its font until it no longer overflows. Each layout that
 * overflows cuts the size to 90% and triggers a new layout with the smaller font. Starting at
 * 20.sp, the size goes to 18, then 16.2, then 14.58, and so on until a layout fits. The text stays
 * invisible during these passes, so the user never sees the oversized intermediate frames.
 */
@Composable
fun SelfAdjustableSingleLineText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle
) {
    // Both the working font size and the ready flag are kept across recompositions with remember.
    var computedTextSize by remember { mutableStateOf(style.fontSize) }
    var readyToDraw by remember { mutableStateOf(false) }

    BasicText(
        text = text,
        // Nothing is drawn until the text fits on one line
        modifier = modifier.drawWithContent {
            // Skipping drawContent hides the text while layout still runs, so onTextLayout can
            // measure each candidate size.
            if (readyToDraw) {
                drawContent()
            }
        },
        style = style.copy(fontSize = computedTextSize),
        onTextLayout = { result ->
            if (result.hasVisualOverflow) {
                // Writing the state changes the style passed to BasicText, which lays the text out
                // again and re-enters this callback.
                computedTextSize = computedTextSize * 0.9
            } else {
                readyToDraw = true
            }
        },
        softWrap = false,
        maxLines = 1
    )
}

/**
 * Multi-line text area that grows between minHeight and maxHeight (180 to 240 dp by default) and
 * capitalizes sentences. No singleLine flag is set, so the text wraps and scrolls inside the
 * height bounds. Both the Done and the Next actions call onComplete, so changing imeAction changes
 * only the key shown, not the callback. The indicator line is transparent whether focused or not.
 */
@Composable
fun TextAreaField(
    requester: FocusRequester?,
    value: String,
    placeholder: String,
    minHeight: Dp = 180.dp,
    maxHeight: Dp = 240.dp,
    imeAction: ImeAction = ImeAction.Done,
    onValueChange: (String) -> Unit,
    onComplete: () -> Unit
) {
    CustomTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minHeight, max = maxHeight)
            .let { if (requester != null) it.focusRequester(requester) else it },
        textStyle = MaterialTheme.typography.body1.copy(color = AppColors.accent, fontSize = 16.sp),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onComplete.invoke()
            },
            onNext = {
                onComplete.invoke()
            }
        ),
        placeholder = { InputText(placeholder) },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = AppColors.accent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )

}


/**
 * Placeholder text shared by every field in this file, always in the hint colour with the
 * subtitle1 style.
 */
@Composable
private fun InputText(text: String) {
    Text(
        text = text,
        color = AppColors.hint,
        style = MaterialTheme.typography.subtitle1
    )
}

/**
 * Search bar row: a pill-shaped field on the left takes all spare width, and an optional Cancel
 * button sits on the right. The search action calls onSearchExecuted only for a non-blank query,
 * so pressing Search on empty or whitespace-only input does nothing. The clear icon empties the
 * query through onQueryChange and asks for focus again. Focus changes are recorded locally for the
 * Cancel button and reported to the caller through onFocusChanged.
 */
@Composable
fun SearchTextField(
    paddingValues: PaddingValues,
    requester: FocusRequester?,
    query: String,
    onQueryChange: (String) -> Unit,
    onSearchExecuted: () -> Unit,
    showClear: Boolean,
    onSearchCanceled: () -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {

    // rememberSaveable keeps the focus flag across configuration changes, so the Cancel button's
    // visibility is restored along with it.
    var searchFieldFocused by rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .height(64.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            // Drawn first so it sits behind the text field; inside the 64 dp row, the 11 dp
            // vertical padding leaves a 42 dp pill, and RoundedCornerShape(50) rounds its ends
            // into half circles.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 11.dp)
                    .background(AppColors.surface, RoundedCornerShape(50))
            )
            // The field fills the whole box with a transparent background, so the pill drawn
            // behind it shows through.
            CustomTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.CenterStart)
                    .let { if (requester != null) it.focusRequester(requester) else it }
                    .onFocusChanged {
                        // The local flag is updated before the caller is told, so both see the
                        // same focus state.
                        searchFieldFocused = it.isFocused
                        onFocusChanged(it.isFocused)
                    },
                textStyle = MaterialTheme.typography.body1.copy(
                    color = AppColors.accent,
                    fontWeight = FontWeight.Normal
                ),
                placeholder = { InputText(stringResource(R.string.search)) },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = null
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = {
                    if (query.isNotBlank()) {
                        // A blank query is ignored here, so the caller never gets a search request
                        // for empty input.
                        onSearchExecuted()
                    }
                }),
                singleLine = true,
                trailingIcon = {
                    this@Row.AnimatedVisibility(
                        visible = query.isNotBlank(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Clearing goes through onQueryChange, since the query is owned by the
                        // caller; focus is requested again only when a requester was supplied.
                        IconButton(
                            onClick = {
                                onQueryChange("")
                                requester?.requestFocus()
                            }
                        ) {
                            Icon(
                                painter = painterResource(id = DrawableResources.XCircle),
                                contentDescription = null
                            )
                        }
                    }
                },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = AppColors.accent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )
        }

        // Cancel is shown when showClear is false, the field is focused, or the query has text.
        // For example, with showClear = true, no focus and an empty query it hides; with showClear
        // = false it is always visible.
        AnimatedVisibility(
            visible = !showClear || searchFieldFocused || query.isNotBlank()
        ) {

            IconButton(
                onClick = onSearchCanceled,
                modifier = Modifier.padding(start = 8.dp)
            ) {
                Text(text = stringResource(R.string.cancel))
            }
        }
    }
}


/**
 * Password field built on the Material TextField that always masks its input and offers no toggle
 * to reveal it. An error icon appears as the trailing icon only while showError is true. Unlike
 * the other fields, the field and its error text are emitted without a Column, so the caller's
 * layout decides how they are arranged.
 */
@Composable
fun PasswordTextFieldWithErrorMessage(
    requester: FocusRequester? = null,
    input: String,
    placeholder: String,
    showError: Boolean,
    supportingText: String?,
    onInputChange: (String) -> Unit,
    onNextAction: () -> Unit
) {
    // The white background is applied before the 8 dp horizontal padding, so the white also fills
    // the padded strip.
    TextField(
        value = input,
        onValueChange = onInputChange,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 8.dp)
            .let { if (requester != null) it.focusRequester(requester) else it },
        textStyle = MaterialTheme.typography.subtitle1.copy(color = AppColors.text),
        placeholder = { InputText(placeholder) },
        trailingIcon = {
            if (showError) {
                // Shown only in the error state; otherwise the trailing slot stays empty.
                Icon(
                    painter = painterResource(DrawableResources.errorIcon),
                    contentDescription = null
                )
            }
        },
        isError = showError,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(
            onNext = { onNextAction.invoke() }
        ),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = AppColors.text,
            focusedIndicatorColor = AppColors.text,
            unfocusedIndicatorColor = AppColors.hint,
            errorIndicatorColor = AppColors.error
        )
    )

    // Same rule as elsewhere: visible only when showError is true and the message is neither null
    // nor blank; the extra 16 dp horizontal padding aligns it with the padded field.
    if (showError && !supportingText.isNullOrBlank()) {
        Text(
            text = supportingText,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            color = MaterialTheme.colors.onError,
            style = MaterialTheme.typography.body1
        )
    }
}


/**
 * Password field with a visibility toggle. hidden starts true, so the input is masked until the
 * user taps the trailing icon, which flips the transformation and swaps the icon. The IME shows
 * Done, which calls onDoneAction. The error message follows the same showError and non-blank rule
 * as InputTextField.
 */
@Composable
fun PasswordTextField(
    requester: FocusRequester? = null,
    password: String,
    placeholder: String,
    showError: Boolean,
    supportingText: String?,
    onPasswordChange: (String) -> Unit,
    onDoneAction: () -> Unit
) {
    // rememberSaveable keeps the reveal choice across configuration changes.
    var hidden by rememberSaveable { mutableStateOf(true) }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        // The trailing icon gets at least a 48 dp touch target and is shifted 14 dp to the right.
        CustomTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier
                .fillMaxWidth()
                .let { if (requester != null) it.focusRequester(requester) else it },
            textStyle = MaterialTheme.typography.subtitle1.copy(color = AppColors.text),
            singleLine = true,
            isError = showError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { onDoneAction.invoke() }
            ),
            visualTransformation = if (hidden)
                PasswordVisualTransformation() else VisualTransformation.None,
            placeholder = { InputText(placeholder) },
            trailingIcon = {
                IconButton(onClick = { hidden = !hidden }) {
                    Icon(
                        painter = painterResource(
                            if (hidden) DrawableResources.passwordHidden else DrawableResources.passwordVisible
                        ),
                        contentDescription = null
                    )
                }
            },
            trailingIconModifier = Modifier
                .defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
                .offset(x = 14.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = AppColors.text,
                focusedIndicatorColor = AppColors.text,
                unfocusedIndicatorColor = AppColors.hint,
                errorIndicatorColor = AppColors.error
            )
        )

        if (showError && !supportingText.isNullOrBlank()) {
            Text(
                text = supportingText,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onError,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Single-line field with a clear button that fades in while there is non-blank text. inputText
 * takes its initial value from text when first composed; after that the local state drives the
 * field, and every edit or clear updates it before calling onInputChange. A null initial text is
 * shown as an empty field.
 */
@Composable
fun ClearableInputTextField(
    modifier: Modifier,
    text: String?,
    textColor: Color = AppColors.text,
    onInputChange: (String) -> Unit,
    onNextAction: () -> Unit
) {

    // Held in local state so the clear button and the displayed value react immediately to typing
    // without waiting for the caller.
    var inputText by remember { mutableStateOf(text) }


    // The null case is mapped to an empty string because the field needs a non-null value.
    CustomTextField(
        value = inputText ?: "",
        onValueChange = { input ->
            inputText = input
            onInputChange(input)
        },
        modifier = modifier,
        textStyle = MaterialTheme.typography.subtitle1.copy(color = textColor),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(
            onNext = { onNextAction.invoke() }
        ),
        singleLine = true,
        trailingIcon = {
            AnimatedVisibility(
                visible = !inputText.isNullOrBlank(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Resets local state and reports an empty string; the button has a 48 dp touch
                // target shifted 14 dp right, with 12 dp end padding.
                IconButton(
                    onClick = {
                        inputText = ""
                        onInputChange("")
                    },
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(48.dp)
                        .offset(x = 14.dp)
                ) {
                    Icon(
                        painter = painterResource(id = DrawableResources.XCircle),
                        contentDescription = null,
                        tint = viewColor(
                            attrId = com.google.android.material.R.attr.colorOnSurface
                        ),
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = AppColors.accent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Renders one line of text without wrapping and calls onOverflow whenever a layout pass reports
 * overflow in height or width. The callback can fire on every layout that overflows, not just
 * once, so callers should be able to handle repeated calls. Passing no callback makes this a plain
 * single-line text.
 */
@Composable
fun TextOverflowReporter(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit,
    color: Color = AppColors.text,
    style: TextStyle = MaterialTheme.typography.subtitle1,
    onOverflow: (() -> Unit)? = null
) {
    BasicText(
        text = text,
        modifier = modifier,
        style = style.copy(color = color, fontSize = fontSize),
        onTextLayout = { result ->
            if (result.didOverflowHeight || result.hasVisualOverflow) {
                onOverflow?.invoke()
            }
        },
        softWrap = false,
        maxLines = 1
    )
}

/**
 * Opens a Material date picker limited by DatePickerConstraints and reports the chosen day as a
 * LocalDate.
 */
private fun showDatePickerDialog(
    manager: FragmentManager,
    onDateSelected: (LocalDate) -> Unit
) {
    val picker = MaterialDatePicker
        .Builder
        .datePicker()
        .setCalendarConstraints(DatePickerConstraints.constraints)
        .build()

    // MaterialDatePicker returns the selection as UTC epoch milliseconds at the start of the
    // chosen day.
    picker.addOnPositiveButtonClickListener { milliseconds ->
        val instant = Instant.ofEpochMilli(milliseconds)
        // Converting in UTC rather than the device zone keeps the chosen calendar day; in a zone
        // behind UTC, a local conversion of that midnight would fall on the previous day.
        val date = instant.atZone(ZoneOffset.UTC).toLocalDate()
        onDateSelected(date)
    }
    // The tag identifies the dialog fragment within the given FragmentManager.
    picker.show(manager, "datePickerDialog")
}

/**
 * Looks like a text field but opens a date picker when tapped. The visible InputTextField is
 * read-only with errors turned off, and an invisible box of the same size placed over it takes the
 * taps. The host's LocalContext must be a FragmentActivity, because the picker is shown through
 * its supportFragmentManager; any other context makes the cast throw.
 */
@Composable
fun DatePickerField(
    text: String?,
    placeholder: String,
    onDateSelected: (LocalDate) -> Unit
) {
    // Read during composition, since the click handler runs later, outside composition.
    val context = LocalContext.current

    ConstraintLayout {
        val (
            inputField,
            datePickerField
        ) = createRefs()


        // Linked to all four parent edges with width filled to the constraints, so it sets the
        // size the overlay then matches.
        Box(
            modifier = Modifier.constrainAs(inputField) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
        ) {
            // Edit and Next callbacks are no-ops because the value only changes through
            // onDateSelected.
            InputTextField(
                input = text ?: "",
                placeholder = placeholder,
                readOnly = true,
                showError = false,
                supportingText = "",
                onInputChange = {},
                onNextAction = {}
            )
        }

        // Transparent overlay that opens the date picker instead of the keyboard
        Box(
            modifier = Modifier
                .constrainAs(datePickerField) {
                    // The overlay copies the field's constraints and also fills the height, so it
                    // covers the whole field; declared after it, it sits on top and takes the
                    // taps.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .composed {
                    // composed allows remember for the interaction source inside the modifier, and
                    // a null indication shows no ripple, so the overlay stays invisible.
                    clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
                        showDatePickerDialog(
                            manager = (context as FragmentActivity).supportFragmentManager,
                            onDateSelected = onDateSelected
                        )
                    }
                }
        )
    }
}
