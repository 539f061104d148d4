/*
 * Provides shared Compose input widgets: a date field, a search bar, a multi-line text area and
 * two single-line text helpers that react to width overflow. The search bar and text area pass
 * their input to AppTextField with a transparent background, an ink cursor and no indicator lines,
 * so the surrounding layout supplies the visual shape. The date field does not accept typing; a
 * tap opens a Material date picker through showDatePickerDialog, and the picked epoch millis go
 * back to the caller. Each widget keeps no data of its own: values live with the caller and change
 * only through the callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * The shown text comes only from value, with null shown as empty, and edits are ignored; the field
 * changes only when the caller updates value after onDateSelected runs.
 */
@Composable
fun DatePickerField(
    value: String?,
    label: String,
    onDateSelected: (Long) -> Unit,
    dateActionButton: (@Composable () -> Unit)? = null
) {
    // The context is read here during composition because the clickable lambda runs outside
    // composition, where CompositionLocals cannot be read.
    val context = LocalContext.current

    ConstraintLayout {
        // Both references are created, but action is only placed when a dateActionButton is
        // supplied.
        val (field, action) = createRefs()

        TextField(
            value = value.orEmpty(),
            onValueChange = {},
            modifier = Modifier
                .constrainAs(field) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // The width stretches between the parent's start and end links, so the field
                    // fills the layout's width.
                    width = Dimension.fillToConstraints
                }
                .clickable {
                    // The picker dialog needs a fragment manager from the hosting activity
                    val activity = context as? FragmentActivity ?: return@clickable
                    // The picker preselects the current local time and uses default calendar
                    // constraints with no date limits.
                    showDatePickerDialog(
                        activity.supportFragmentManager,
                        LocalDateTime.now(),
                        CalendarConstraints.Builder().build(),
                        onDateSelected
                    )
                },
            enabled = false,
            readOnly = true,
            label = { Text(text = label) }
        )

        // The optional button sits over the field's end edge, centred vertically because it is
        // linked to both the top and bottom of the field.
        if (dateActionButton != null) {
            Box(
                modifier = Modifier.constrainAs(action) {
                    end.linkTo(field.end)
                    top.linkTo(field.top)
                    bottom.linkTo(field.bottom)
                }
            ) {
                dateActionButton()
            }
        }
    }
}

/**
 * Builds a search bar whose clear and close behaviour depends on showKeyboard. When showKeyboard
 * is true, clearing keeps focus and the close button is never shown. Otherwise, clearing cancels
 * the search and a close button appears while the field is focused or the query is non-blank.
 */
@Composable
fun SearchTextField(
    paddingValues: PaddingValues,
    focusRequester: FocusRequester?,
    query: String,
    hint: String = stringResource(id = R.string.your_team_search_members__text),
    showKeyboard: Boolean = false,
    onQueryChange: (String) -> Unit,
    onSearchExecuted: () -> Unit,
    onSearchCanceled: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
) {
    // Saveable so the focus flag survives recreation; it decides whether the close button is
    // shown.
    val searchFieldFocused = rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .height(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the field all width left after the optional close button.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            // Draws the pill behind the field; with 11dp inset top and bottom in the 64dp row it
            // is 42dp tall, and a 50 percent corner radius makes its ends fully round.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 11.dp)
                    .background(ThemeColors.searchFieldBackground, RoundedCornerShape(50))
            )

            val modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)

            // The focus requester is attached only when one is given, so requestFocus calls
            // elsewhere are no-ops when it is null.
            val adjustedModifier =
                focusRequester?.run { modifier.focusRequester(this) } ?: modifier

            val textAppearance = MaterialTheme.typography.body1
                .copy(color = ThemeColors.ink, fontWeight = FontWeight.SemiBold)

            // The Search IME action runs onSearchExecuted only for a non-blank query, so a query
            // of only spaces does nothing.
            AppTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = adjustedModifier.onFocusChanged { focusState ->
                    searchFieldFocused.value = focusState.isFocused
                    // The caller is told about every focus change, after the local flag is
                    // updated.
                    onFocusChanged(focusState.isFocused)
                },
                textStyle = textAppearance,
                placeholder = { Text(text = hint) },
                leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                trailingIcon = {
                    if (query.isNotEmpty()) {
                        // The clear button appears only while the query is non-empty and always
                        // empties it through onQueryChange before refocusing or cancelling.
                        IconButton(onClick = {
                            onQueryChange("")
                            if (showKeyboard) focusRequester?.requestFocus() else onSearchCanceled()
                        }) {
                            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = {
                    if (query.isNotBlank()) onSearchExecuted()
                }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = ThemeColors.ink,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )
        }

        if (!showKeyboard) {
            // A whitespace-only query on an unfocused field hides the button, because isNotBlank
            // is false.
            AnimatedVisibility(visible = searchFieldFocused.value || query.isNotBlank()) {
                IconButton(onClick = onSearchCanceled) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Shrinks the font until the text fits on one line. Each layout that overflows the width lowers
 * the size state, which triggers another layout, and drawing starts only once a layout fits.
 */
@Composable
fun SelfAdjustableSingleLineText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
) {
    // Starts at the style's size and keeps the reduced size across recompositions.
    val newFontSize = remember { mutableStateOf(style.fontSize) }
    // Stays false until a layout fits; the drawing modifier reads it.
    val alreadyRecalculated = remember { mutableStateOf(false) }

    BasicText(
        text = text,
        // Drawing is held back until the font size fits on one line
        modifier = modifier.drawWithContent {
            // Before a fit is found nothing is drawn, so oversized intermediate sizes never appear
            // on screen.
            if (alreadyRecalculated.value) drawContent()
        },
        style = style.copy(fontSize = newFontSize.value),
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // Each overflowing pass multiplies by 0.9, so 20sp becomes 18sp and then 16.2sp,
                // until a layout no longer overflows.
                newFontSize.value = newFontSize.value * 0.9f
            } else {
                // The first fitting layout enables drawing and ends the shrinking.
                alreadyRecalculated.value = true
            }
        },
        softWrap = false,
        maxLines = 1
    )
}

/**
 * A multi-line field whose height stays between minFieldHeight and maxFieldHeight, 180dp to 240dp
 * by default. The default placeholder shows the hint, or nothing when hint is null.
 */
@Composable
fun TextAreaField(
    focusRequester: FocusRequester?,
    value: String,
    hint: String? = null,
    minFieldHeight: Dp = 180.dp,
    maxFieldHeight: Dp = 240.dp,
    imeAction: ImeAction = ImeAction.Done,
    placeholder: @Composable () -> Unit = { hint?.let { Text(text = it) } },
    onValueChange: (String) -> Unit,
    onComplete: () -> Unit
) {
    // Height limits go on the base modifier, so they apply whether or not a focus requester is
    // added.
    val modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = minFieldHeight, max = maxFieldHeight)
    val adjustedModifier =
        focusRequester?.run { modifier.focusRequester(this) } ?: modifier

    val style = MaterialTheme.typography.body1.copy(color = ThemeColors.ink, fontSize = 16.sp)

    // Both the Done and Next actions call onComplete, so whichever imeAction the caller picks ends
    // input the same way.
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = adjustedModifier,
        textStyle = style,
        placeholder = { placeholder() },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(onDone = { onComplete() }, onNext = { onComplete() }),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = ThemeColors.ink,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Shows single-line text without wrapping and calls onOverflowed on every layout that visually
 * overflows, so the callback may run more than once for the same text.
 */
@Composable
fun TextOverflowReporter(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit,
    textColor: Color = ThemeColors.blush,
    style: TextStyle = MaterialTheme.typography.h3,
    onOverflowed: (() -> Unit)? = null
) {
    BasicText(
        text = text,
        modifier = modifier,
        style = style.copy(color = textColor, fontSize = fontSize),
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.hasVisualOverflow) onOverflowed?.invoke()
        },
        softWrap = false,
        maxLines = 1
    )
}

/**
 * Builds and shows a Material date picker. On the positive button, the picker's Long selection is
 * forwarded to onDateSelected; cancelling calls nothing.
 */
fun showDatePickerDialog(
    manager: FragmentManager,
    selectedDate: LocalDateTime,
    constraints: CalendarConstraints,
    onDateSelected: (Long) -> Unit
) {
    val builder = MaterialDatePicker.Builder.datePicker()
    builder.setCalendarConstraints(constraints)
    builder.setTheme(R.style.Theme_WFLWorldRun_DatePickerTheme)
    // The local date and time fields are read as if they were UTC, with no time-zone conversion,
    // to get the epoch millis for the initial selection.
    builder.setSelection(selectedDate.toInstant(ZoneOffset.UTC).toEpochMilli())
    val datePicker = builder.build()

    datePicker.addOnPositiveButtonClickListener { selection -> onDateSelected(selection) }

    // The dialog is added to the given fragment manager under this tag.
    datePicker.show(manager, "datePickerDialog")
}
