/*
 * Shows a form where the user enters a date of birth and a numeric bib number, checks both fields,
 * and passes them to onSendClicked. The screen composable holds the field texts and their error
 * resource ids. The date picker writes its text as dd.MM.yyyy, and validateAndSend parses that
 * text with parseDate and sends it on as yyyy-MM-dd. The send button and the keyboard's next
 * action both go through validateAndSend. An info icon in the top bar sets a saveable flag that
 * shows BibNumberInfoDialog.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CloseButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.DatePickerField
import com.rendaro.wingsforlifeworldrun.view.ui.common.InputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The caller owns showLoader, which marks a running request, and raceYear, which is put into the
 * description strings of both the screen and the dialog.
 */
@Composable
fun ForgotEmailScreen(
    showLoader: Boolean,
    raceYear: String,
    onSendClicked: (String, String) -> Unit,
    onBackClicked: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // This flag uses rememberSaveable, so it survives state restoration; the field texts and
    // errors below use plain remember and are kept only while this composition lives.
    var showBibNumberDialog by rememberSaveable { mutableStateOf(false) }

    var dateText by remember { mutableStateOf("") }
    var emailText by remember { mutableStateOf("") }

    // Each error holds a string resource id, and null means no error; stringResource turns the id
    // into text when the field is drawn.
    var dateError by remember { mutableStateOf<Int?>(null) }
    var emailError by remember { mutableStateOf<Int?>(null) }

    // rememberUpdatedState wraps the lambda built on each recomposition, so onClick and
    // onNextAction both call the version that sees the current dateText, emailText and
    // onSendClicked.
    val validateAndSend by rememberUpdatedState<() -> Unit> {
        // For example, "05.03.1990" parses to 1990-03-05, while "5.3.1990" does not fit the
        // two-digit day and month widths, so it gives null and sets dateError.
        val parsedDate = parseDate(dateText, "dd.MM.yyyy")
        dateError = if (parsedDate == null) {
            StringResources.dateOfBirthError
        } else {
            null
        }

        // The bib number must be numeric
        emailError = if (emailText.toIntOrNull() != null) {
            null
        } else {
            StringResources.bibNumberError
        }

        // Both checks above run before this test, so both error messages can appear at once.
        // parsedDate!! cannot throw here, because dateError is null only when parsedDate is
        // non-null.
        if (dateError == null && emailError == null) {
            // Focus is dropped from the fields before the caller is told to send.
            focusManager.clearFocus()
            val formattedDate = parsedDate!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            onSendClicked.invoke(formattedDate, emailText)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        // The top bar holds the back button and an info icon, which only sets the flag that opens
        // the dialog.
        TopBoxWithText(
            titleText = stringResource(StringResources.forgotEmailTitle).uppercase(Locale.getDefault()),
            startContent = { BackButton(onClick = onBackClicked) },
            actionContent = {
                IconButton(
                    { showBibNumberDialog = true },
                    Modifier.offset(12.dp),
                    content = {
                        Image(
                            painter = painterResource(DrawableResources.bibNumberInfo),
                            contentDescription = null
                        )
                    })
            }
        )
        // The form area scrolls vertically and has its own padding below the top bar.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, end = 24.dp, top = 75.dp, bottom = 25.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
        ) {
            Text(
                text = stringResource(StringResources.forgotEmailHeader).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
            )

            Text(
                modifier = Modifier.padding(bottom = 19.dp),
                text = stringResource(StringResources.forgotEmailDescription, raceYear),
                style = MaterialTheme.typography.body1,
            )

            // The picker writes the same dd.MM.yyyy pattern that validateAndSend parses; if either
            // pattern changes alone, every picked date fails validation.
            DatePickerField(
                text = dateText,
                placeholder = stringResource(StringResources.dateOfBirthLabel).uppercase(Locale.getDefault()),
                onDateSelected = {
                    dateText = it.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                },
            )

            // Any edit clears emailError, so its message stays hidden until the next validation;
            // picking a date does not clear dateError.
            InputTextField(
                input = emailText,
                placeholder = stringResource(StringResources.bibNumberLabel).uppercase(Locale.getDefault()),
                showError = emailError != null,
                supportingText = emailError?.let { stringResource(it) },
                keyboardType = KeyboardType.Number,
                onInputChange = {
                    emailText = it
                    emailError = null
                },
                // Like the button, the keyboard action sends nothing while a request is running.
                onNextAction = { if (!showLoader) validateAndSend() },
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The button is enabled only when both fields are non-blank. The keyboard action has
            // no such check, so empty input sent from there reaches validation and shows the
            // errors.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                colors = ButtonDefaults.buttonColors(
                    disabledBackgroundColor = AppColors.disabledButtonBackground,
                ),
                text = stringResource(StringResources.forgotEmailSend),
                enabled = dateText.isNotBlank() && emailText.isNotBlank(),
                isLoading = showLoader,
                onClick = validateAndSend
            )
        }
    }
    // The dialog is drawn outside the Column. Its close button and onDismissRequest both reset the
    // flag.
    if (showBibNumberDialog) {
        BibNumberInfoDialog(raceYear) { showBibNumberDialog = false }
    }
}

@Composable
private fun BibNumberInfoDialog(raceYear: String, onDismiss: () -> Unit) {
    // usePlatformDefaultWidth = false, together with fillMaxSize below, lets the dialog take the
    // whole window instead of the platform's default width.
    Dialog(onDismissRequest = onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            Modifier
                .fillMaxSize()
                .background(AppColors.dialogBackground),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopBoxWithText(titleText = stringResource(StringResources.bibNumberInfoTitle).uppercase(Locale.getDefault())) {
                CloseButton(onClick = onDismiss)
            }
            Text(
                modifier = Modifier.padding(start = 24.dp, top = 42.dp, end = 24.dp),
                text = stringResource(StringResources.bibNumberInfoHeader).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3
            )
            Text(
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 30.dp),
                text = stringResource(StringResources.bibNumberInfoDescription, raceYear),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
            // aspectRatio(1f) on full width gives a square box, and ContentScale.Fit keeps the
            // whole image visible inside it.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                painter = painterResource(DrawableResources.bibNumberInfo),
                contentScale = ContentScale.Fit,
                contentDescription = null
            )
        }
    }
}

// Returns null when the text does not match the given pattern.
private fun parseDate(value: String, formattedAs: String): LocalDate? {
    var date: LocalDate? = null
    // Every Exception is caught here, so an invalid formattedAs pattern also yields null instead
    // of throwing, the same as text that does not match.
    try {
        date = LocalDate.parse(value, DateTimeFormatter.ofPattern(formattedAs))
    } catch (e: Exception) {
    }
    return date
}
