/*
 * Renders a five-digit team PIN entry screen. The screen keeps the PIN string in remembered state
 * and passes it to PinField. It enables the submit button only when the PIN has five characters
 * that parse as an Int. PinField hides a 1dp TextField behind a small white box so the soft
 * keyboard types into that field, while a row of PinDigit cells shows each character. Tapping any
 * cell refocuses the hidden field and reopens the keyboard, and PinDigit swaps its digit for a
 * blinking bar when it is the selected position.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ErrorSnack

import java.util.Locale

import kotlinx.coroutines.delay

@Composable
fun EnterTeamPinScreen(
    loading: Boolean,
    snackHostState: SnackbarHostState,
    onPinEntered: (pin: String) -> Unit,
    topBarContent: @Composable () -> Unit,
) {
    // The PIN state lives here rather than in PinField, so the button's enabled check and
    // onPinEntered read the same value that PinField edits through onPinChanged.
    var pin by remember { mutableStateOf("") }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.White),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            topBarContent()

            Text(
                text = stringResource(R.string.title__enter_team_pin).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
                modifier = Modifier
                    .padding(start = 24.dp, top = 60.dp, bottom = 16.dp),
            )
            Text(
                text = stringResource(R.string.team_pin_selected__supporting_text),
                style = MaterialTheme.typography.body1.copy(fontSize = 14.sp),
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 40.dp),
            )

            PinField(
                pin = pin,
                onPinChanged = { newPin -> pin = newPin },
            )

            Spacer(modifier = Modifier.height(75.dp))

            // Enabled only for exactly five characters that toIntOrNull accepts: "12345" enables
            // it, while "1234" or "12a45" does not; loading is passed through as the button's
            // isLoading flag.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.Primary),
                text = stringResource(R.string.login_email_placeholder__button_label),
                enabled = pin.length == 5 && pin.toIntOrNull() != null,
                isLoading = loading,
                onClick = { onPinEntered(pin) },
            )

        }
        // Placed after the Column in the same Box, so it draws on top of the content, anchored at
        // the bottom centre; each snackbar message is rendered with ErrorSnack.
        SnackbarHost(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp),
            hostState = snackHostState,
            snackbar = { snackBarData ->
                ErrorSnack(message = snackBarData.message)
            },
        )
    }
}

@Composable
fun PinField(
    length: Int = 5,
    pin: String,
    onPinChanged: (newPin: String) -> Unit,
) {
    // One requester is shared by the hidden field, every digit's click handler and the
    // first-composition LaunchedEffect.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    Box(
        contentAlignment = Alignment.Center,
    ) {
        // Tiny input field that receives the keyboard input, hidden behind the box below
        TextField(
            modifier = Modifier
                .size(1.dp)
                .focusRequester(focusRequester),
            value = pin,
            onValueChange = { newPin ->
                if (newPin.length <= length) {
                    // Longer values are dropped, not truncated, so a sixth keystroke or a paste
                    // longer than length leaves pin unchanged.
                    onPinChanged(newPin)
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
        )
        // Drawn after the TextField inside the same centred Box, so this 10dp white square covers
        // the 1dp field.
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(ThemeColors.White),
        )
    }
    // Each cell shows pin[index], or an empty string past the end. The selected cell is the next
    // empty slot: with pin "12", index 2 is selected, and once pin is full no index equals 5, so
    // no cursor shows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        (0 until length).map { index ->
            PinDigit(
                modifier = Modifier
                    .width(40.dp)
                    .composed {
                        // composed gives each cell its own remembered interaction source, and a
                        // null indication removes the ripple. A tap refocuses the hidden field and
                        // asks the keyboard to show, a step that is skipped when the controller is
                        // null.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClick = {
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            },
                        )
                    },
                digitText = pin.getOrNull(index)?.toString().orEmpty(),
                selected = pin.isEmpty() && index == 0 || index == pin.length,
            )
        }
    }

    // Keyed on Unit, so it runs once on first composition and focuses the hidden field, letting
    // typing start without a tap.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun PinDigit(
    modifier: Modifier,
    digitText: String,
    selected: Boolean = false,
) {
    // Alternates between "" and "|" while this cell is selected.
    var cursorText by remember { mutableStateOf("") }

    // Blinks the cursor while this digit is the selected one
    LaunchedEffect(key1 = cursorText, key2 = selected) {
        // The effect is keyed on cursorText, so each toggle restarts it and schedules the next one
        // 500 ms later. When selected turns false, the restarted effect does nothing, so the
        // blinking stops and cursorText keeps its last value.
        if (selected) {
            delay(500)
            cursorText = if (cursorText.isEmpty()) "|" else ""
        }
    }

    Column(
        modifier = modifier,
    ) {
        // While selected, the cell shows the cursor text in place of its digit; the selected index
        // is pin.length, so that slot has no digit anyway.
        Text(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.CenterHorizontally),
            text = if (selected) cursorText else digitText,
            style = MaterialTheme.typography.h2.copy(color = ThemeColors.Ink, textAlign = TextAlign.Center),
        )

        // Amber underline drawn beneath every cell, selected or not.
        Divider(color = ThemeColors.Amber)
    }
}
