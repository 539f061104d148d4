/*
 * Runs a three-step full-screen dialog for creating a team. The steps collect a name with a PIN
 * switch, then a description, then a fundraising goal amount with a currency. All five values go
 * out through one onCreateTeamClicked call. CreateTeamScreen owns the step counter and the values
 * already collected. Each step composable keeps its own input state and hands the finished value
 * up through a callback, which stores it and moves the counter on. The goal step is built from
 * CurrencyAmountTextField, which opens CurrencyDropDown to pick the currency.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.insets.imePadding
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.CustomTextField
import com.rendaro.wingsforlifeworldrun.components.DescriptionTextField
import com.rendaro.wingsforlifeworldrun.components.LabeledTextField
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.Colors

@Composable
fun CreateTeamScreen(
    isLoading: Boolean,
    snackHostState: SnackbarHostState,
    dismissCallback: () -> Unit,
    onCreateTeamClicked: (String, Boolean, String, Int, CurrencyType) -> Unit,
) {
    // usePlatformDefaultWidth = false lets the dialog take the whole screen width, so fillMaxSize
    // on the Surface covers the display rather than a default dialog box.
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Steps: 0 = name, 1 = description, else = fundraising goal
        var step by remember { mutableStateOf(0) }
        // Collected values are held here rather than in the step screens. When step changes, the
        // previous screen leaves composition and its own remembered input is dropped.
        var name by remember { mutableStateOf("") }
        var isPinProtected by remember { mutableStateOf(false) }
        var description by remember { mutableStateOf("") }
        Surface(modifier = Modifier.fillMaxSize()) {
            Box {
                // Any step value other than 0 or 1 falls to the goal screen. That screen does not
                // change step, so each accepted submit there calls onCreateTeamClicked again with
                // the same name, PIN flag and description.
                when (step) {
                    0 -> TeamNameScreen { teamName, pinProtected ->
                        name = teamName
                        isPinProtected = pinProtected
                        step = 1
                    }
                    1 -> TeamDescriptionScreen { teamDescription ->
                        description = teamDescription
                        step = 2
                    }
                    else -> TeamGoalAmountScreen(isLoading) { goal, currency ->
                        onCreateTeamClicked(name, isPinProtected, description, goal, currency)
                    }
                }
                // The host comes after the step content inside the Box, so snackbars shown through
                // snackHostState draw on top of whichever step is visible, anchored at the bottom.
                SnackbarHost(
                    hostState = snackHostState,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }
    }
}

/**
 * Collects a team name and a PIN-protection flag and reports both together through onNameChange.
 * Nothing is reported while the name is blank.
 */
@Composable
fun TeamNameScreen(
    onNameChange: (String, Boolean) -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(scrollState)
            .imePadding()
    ) {
        val focusManager = LocalFocusManager.current
        // Both inputs stay local and reach the parent only on a successful Done or Continue.
        // Toggling the switch alone never calls back.
        var name by remember { mutableStateOf("") }
        var pinProtect by remember { mutableStateOf(false) }
        Text(
            text = stringResource(R.string.create_team_email__create_a_team).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(top = 48.dp, bottom = 32.dp),
            style = MaterialTheme.typography.h3,
        )
        // Done on the keyboard first clears focus, then submits only a non-blank name. For
        // example, "  " is rejected, while " Runners " is passed on untrimmed.
        LabeledTextField(
            value = name,
            label = stringResource(R.string.team_team_captain_edit__tream_name).uppercase(Locale.getDefault()),
            isError = false,
            trailingIcon = null,
            onValueChange = { name = it },
            onDone = {
                focusManager.clearFocus()
                if (name.isNotBlank()) onNameChange(name, pinProtect)
            },
        )
        Row(
            modifier = Modifier.padding(top = 24.dp, bottom = 32.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.create_team_password__label).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h5.copy(
                    color = Colors.Accent,
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                ),
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.create_team_email__pin),
                style = MaterialTheme.typography.body1.copy(fontSize = 14.sp),
            )
            // The weighted spacer takes the leftover row width, which pushes the switch to the end
            // of the row after the label texts.
            Spacer(Modifier.weight(1f))
            Switch(checked = pinProtect, onCheckedChange = { pinProtect = it })
        }
        // The enabled rule matches the isNotBlank check in onDone, so the button and the keyboard
        // accept exactly the same names.
        ButtonFactory.Secondary(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(disabledBackgroundColor = Colors.Tertiary),
            text = stringResource(R.string.create_team_email__continue),
            enabled = name.isNotBlank(),
            onClick = { onNameChange(name, pinProtect) },
        )
    }
}

/**
 * Collects a free-text team description and reports it once through onDescriptionChange. It
 * applies the same non-blank rule as the name step.
 */
@Composable
fun TeamDescriptionScreen(
    onDescriptionChange: (String) -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(scrollState)
            .imePadding()
    ) {
        val focusManager = LocalFocusManager.current
        var description by remember { mutableStateOf("") }
        Text(
            text = stringResource(R.string.login_account_recognized_placeholder__add_a_team_description)
                .uppercase(Locale.getDefault()),
            modifier = Modifier.padding(top = 48.dp, bottom = 32.dp),
            style = MaterialTheme.typography.h3,
        )
        // Done clears focus and submits only when the description has non-whitespace text.
        // Otherwise the keyboard closes and the step stays put.
        DescriptionTextField(
            null,
            description,
            stringResource(R.string.team_write_something__start_typing_here).uppercase(Locale.getDefault()),
            onValueChange = { description = it },
            onDone = {
                focusManager.clearFocus()
                if (description.isNotBlank()) onDescriptionChange(description)
            },
        )
        Spacer(Modifier.height(32.dp))
        // Disabled while the description is blank, which mirrors the Done check above.
        ButtonFactory.Secondary(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(disabledBackgroundColor = Colors.Tertiary),
            text = stringResource(R.string.create_team_email__continue),
            enabled = description.isNotBlank(),
            onClick = { onDescriptionChange(description) },
        )
    }
}

/**
 * Collects the goal as an integer plus a currency and reports both through onGoalChange. isLoading
 * is only forwarded to the button.
 */
@Composable
fun TeamGoalAmountScreen(
    isLoading: Boolean,
    onGoalChange: (Int, CurrencyType) -> Unit,
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(scrollState)
            .imePadding()
    ) {
        val focusManager = LocalFocusManager.current
        var amount by remember { mutableStateOf("") }
        // Starts from CurrencyType.getDefault() and changes only when a currency is picked from
        // the dropdown.
        var currency by remember { mutableStateOf(CurrencyType.getDefault()) }
        Text(
            text = stringResource(R.string.login_account_recognized_placeholder__set_a_fundraising_goal)
                .uppercase(Locale.getDefault()),
            modifier = Modifier.padding(top = 48.dp, bottom = 32.dp),
            style = MaterialTheme.typography.h3,
        )
        // The numeric keyboard does not stop stray characters, so submitting parses the raw text.
        // "250" submits 250, while "", "12.5" or "3000000000" (beyond Int range) give null and
        // nothing is sent.
        CurrencyAmountTextField(
            amount = amount,
            currency = currency,
            showIndicator = true,
            onAmountChange = { amount = it },
            onCurrencyChange = { currency = it },
            onComplete = { amount.toIntOrNull()?.let { onGoalChange(it, currency) } },
        )
        Spacer(Modifier.height(32.dp))
        // Enabled exactly when the amount parses as an Int, the same test the keyboard Done path
        // uses. That keeps both submit routes consistent.
        ButtonFactory.Secondary(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(disabledBackgroundColor = Colors.Tertiary),
            text = stringResource(R.string.create_team_email__continue),
            enabled = amount.toIntOrNull() != null,
            loading = isLoading,
            onClick = { amount.toIntOrNull()?.let { onGoalChange(it, currency) } },
        )
    }
}

/**
 * Stateless amount field with a currency picker. The caller owns amount and currency and receives
 * every edit through the callbacks. Only the dropdown's open flag lives here.
 */
@Composable
fun CurrencyAmountTextField(
    amount: String,
    currency: CurrencyType,
    showIndicator: Boolean,
    onAmountChange: (String) -> Unit,
    onCurrencyChange: (CurrencyType) -> Unit,
    onComplete: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    var isCurrencyExpanded by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Amount text and currency selection are shown through the field's icon slots. The leading
    // slot shows the currency symbol, which turns from Colors.Secondary to Colors.Primary once any
    // text is typed. The keyboard's Done action calls onComplete, leaving validation to the
    // caller. With showIndicator false, the focused, unfocused and error underline colours are all
    // transparent.
    CustomTextField(
        value = amount,
        onValueChange = onAmountChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.h3,
        leadingIcon = {
            Text(
                text = currency.symbol,
                style = MaterialTheme.typography.h3.copy(
                    color = if (amount.isEmpty()) Colors.Secondary else Colors.Primary,
                ),
            )
        },
        leadingIconModifier = Modifier.defaultMinSize(4.dp, 48.dp),
        trailingIconRight = {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable {
                        // Clearing focus first takes focus away from the amount input before the
                        // menu opens over it.
                        focusManager.clearFocus()
                        isCurrencyExpanded = true
                    }
                    .padding(start = 8.dp)
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The currency name comes from its string resource through the Context, while the
                // symbol on the left uses currency.symbol directly.
                Text(
                    text = context.getString(currency.resId),
                    modifier = Modifier.wrapContentSize(),
                    style = MaterialTheme.typography.h5.copy(color = Colors.Secondary),
                )
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = "",
                    tint = Colors.Secondary,
                )
                // The menu sits inside the clickable Row, so it is anchored to that Row. It lists
                // every CurrencyType in declaration order. A pick reports the currency to the
                // caller and closes the menu, and dismissing only closes it.
                CurrencyDropDown(
                    expanded = isCurrencyExpanded,
                    currencies = CurrencyType.values().toList(),
                    onDismiss = { isCurrencyExpanded = false },
                    onCurrencySelected = {
                        onCurrencyChange(it)
                        isCurrencyExpanded = false
                    },
                )
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { onComplete() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Colors.Accent,
            focusedIndicatorColor = if (showIndicator) Colors.Tertiary else Color.Transparent,
            unfocusedIndicatorColor = if (showIndicator) Colors.Secondary else Color.Transparent,
            errorIndicatorColor = if (showIndicator) Colors.Error else Color.Transparent,
        ),
    )
}

/**
 * Shows one menu item per given currency while expanded is true. It reports the tapped currency
 * and leaves closing the menu to the caller's callbacks.
 */
@Composable
fun CurrencyDropDown(
    expanded: Boolean = false,
    currencies: List<CurrencyType>,
    onDismiss: () -> Unit,
    onCurrencySelected: (CurrencyType) -> Unit
) {
    val context = LocalContext.current
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier.wrapContentSize(),
    ) {
        currencies.forEach { currency ->
            DropdownMenuItem(onClick = { onCurrencySelected(currency) }) {
                // Labels are resolved per item from currency.resId, so they follow the app's
                // string resources rather than the enum name.
                Text(text = context.getString(currency.resId))
            }
        }
    }
}
