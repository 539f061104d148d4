/*
 * Collects a date of birth and a bib number to recover a forgotten login email. Both values and
 * their error slots are local Compose state, and the raw strings go to the caller's onSendClicked.
 * The send button and the bib field's keyboard done action share one send path. Both require
 * enabled to be true and neither field to be blank. An info icon on the bib field sets a flag that
 * shows BibNumberInfoDialog, and the dialog's dismiss callback clears that flag again.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.util.Locale

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.InputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.datePickerField

/**
 * The caller drives this screen only through enabled, which gates sending, and raceYear, which is
 * formatted into texts. The two callbacks are its only outputs.
 */
@Composable
fun ForgotEmailScreen(
    enabled: Boolean,
    raceYear: String,
    onSendClicked: (dob: String, bibNumber: String?) -> Unit,
    onBackClicked: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps an open info dialog across configuration changes such as rotation.
    // The field values below use plain remember, so they start empty again after the screen is
    // recreated.
    var showBibNumberInfoDialog by rememberSaveable { mutableStateOf(false) }


    var dob by remember { mutableStateOf("") }
    var bibNumber by remember { mutableStateOf("") }
    // Each error slot holds a string resource id rather than a message, and null means no error.
    // Only bibNumberError is rendered, under the bib field.
    var dobError by remember { mutableStateOf<Int?>(null) }
    var bibNumberError by remember { mutableStateOf<Int?>(null) }

    // Shared by the keyboard done action and the send button
    val validateAndSend by rememberUpdatedState {
        // The delegated dob and bibNumber are read when the lambda runs, so the values sent are
        // whatever the fields hold at the tap or done press. Focus is cleared first, which also
        // dismisses the keyboard.
        focusManager.clearFocus()
        dobError = null
        bibNumberError = null
        onSendClicked(dob, bibNumber)
    }


    Column(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        TopBoxWithText(
            title = stringResource(R.string.login_account_recognized_placeholder__page_title).uppercase(Locale.getDefault())
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.White,
                modifier = Modifier
                    .clickable { onBackClicked() }
                    .padding(5.dp)
            )
        }
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .padding(start = 24.dp, top = 75.dp, end = 24.dp, bottom = 25.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
        ) {
            Text(
                text = stringResource(R.string.forgot_email_title).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3
            )
            Text(
                text = stringResource(R.string.forgot_email_description, raceYear),
                modifier = Modifier
                    .padding(bottom = 19.dp),
                style = MaterialTheme.typography.body1
            )
            // The picker field owns date entry and formatting; this screen only stores whatever
            // string it reports.
            datePickerField(
                value = dob,
                labelText = stringResource(R.string.login_forgot_email_address__dob_mm_dd_yyyy),
                onValueChange = {
                    dob = it
                },
                trailingIcon = { Icon(imageVector = Icons.Filled.CalendarToday, contentDescription = null) }
            )
            // The isError flag and the supporting text both derive from bibNumberError, and each
            // edit clears it. The done action repeats the button's checks, so pressing done with
            // an empty field or while disabled does nothing.
            InputTextField(
                label = stringResource(R.string.bib_number_placeholder),
                value = bibNumber,
                isError = bibNumberError != null,
                supportingText = bibNumberError?.let { stringResource(it) },
                onValueChange = {
                    bibNumber = it
                    bibNumberError = null
                },
                onDoneAction = {
                    if (enabled && !dob.isBlank() && !bibNumber.isBlank()) validateAndSend()
                },
                keyboardType = KeyboardType.Number,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Rounded.Info,
                        contentDescription = "Info",
                        tint = Color.White,
                        modifier = Modifier
                            .clickable { showBibNumberInfoDialog = true }
                            .padding(5.dp)
                    )
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
            // isValid rejects whitespace-only input, so a bib of "  " keeps the button invalid.
            // enabled is the caller's separate gate, and ThemeColors.Slate marks the disabled
            // state.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                buttonColor = ButtonDefaults.buttonColors(disabledBackgroundColor = ThemeColors.Slate),
                buttonText = stringResource(R.string.forgot_password_check_inbox__button_label),
                onClick = validateAndSend,
                isValid = !dob.isBlank() && !bibNumber.isBlank(),
                enabled = enabled
            )
        }
    }

    // The Dialog is composed as its own window, so placing it after the Column does not change the
    // screen layout. Dismissing it by back press or an outside tap clears the saved flag.
    if (showBibNumberInfoDialog) {
        BibNumberInfoDialog(raceYear = raceYear) { showBibNumberInfoDialog = false }
    }

}

/**
 * usePlatformDefaultWidth = false drops the platform's default dialog width. The Surface's 12dp
 * horizontal padding then sets the side margins.
 */
@Composable
fun BibNumberInfoDialog(raceYear: String, onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            color = MaterialTheme.colors.surface,
            shape = RoundedCornerShape(dimensions.roundedCornerSize),
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            Column {
                HorizontalDividerWithSpacing(Modifier.fillMaxWidth())
                // The second format argument is raceYear plus one when it parses as an integer.
                // For example, "2024" yields the arguments "2024" and "2025", while a non-numeric
                // year such as "TBD" is passed twice unchanged.
                Text(
                    text = stringResource(
                        R.string.forgot_bib_number__desc,
                        raceYear,
                        raceYear.toIntOrNull()?.plus(1)?.toString() ?: raceYear
                    ),
                    style = dimens.raceStatusDateTextStyle,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }
}
