/*
 * Builds the Compose form that both creates a team and edits or deletes the selected one; whether
 * data.selectedTeamData is set decides which. The form fields are local state, filled once from
 * that team and from pin. They are compared against the team to enable the check icon and to
 * decide whether leaving needs the discard sheet. Submitting builds a TeamRequest and calls
 * onCreatingTeam or onUpdatingTeam. The outcome comes back as data.teamAction, which either opens
 * a retry dialog or calls onActionTaken. The private amount field and currency dropdown pass edits
 * upward through callbacks and hold only local UI state, such as whether the menu is open.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.amountIn
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.CustomTextField
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamAction
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamTabData

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * The screen saves nothing itself: every create, update, delete and back request goes to the
 * caller's callbacks, and results come back only through data.teamAction.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CreateOrEditTeamScreen(
    data: TeamTabData,
    pin: String?,
    onBackClicked: () -> Unit,
    onActionTaken: () -> Unit,
    onCreatingTeam: (TeamRequest) -> Unit,
    onUpdatingTeam: (String, TeamRequest) -> Unit,
    onDeletingTeam: (String) -> Unit
) {
    // Sheet show and hide are suspend calls, so click handlers and the back handler launch them in
    // this scope, which is tied to this composition.
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Starts hidden and is shown only as a discard prompt when the user leaves with unsaved
    // changes.
    val state =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // rememberSaveable keeps both dialog flags across configuration changes, while the form fields
    // below use plain remember.
    var showTeamCreationOrUpdateFailedDialog by rememberSaveable { mutableStateOf(false) }
    var showDeleteTeamConfirmationDialog by rememberSaveable { mutableStateOf(false) }

    // Filled once from the selected team on first composition. Plain remember has no key, so a
    // later change to data does not reset what the user typed. For a new team it starts empty.
    val nameField = remember { mutableStateOf(data.selectedTeamData?.team?.name.orEmpty()) }
    val descriptionField = remember {
        mutableStateOf(data.selectedTeamData?.team?.description.orEmpty())
    }
    // The pin comes from the caller rather than from the team, and its field is shown only while
    // the lock switch is on.
    val pinField = remember {
        mutableStateOf(pin.orEmpty())
    }

    // isLocked is an Int on the team and only 1 counts as locked, so 0 or any other value starts
    // the switch off.
    val isLockedField = remember {
        mutableStateOf(data.selectedTeamData?.team?.isLocked == 1)
    }

    // Null means no goal. For an existing goal, the amount is read in the goal's own currency and
    // converted with toInt(). A team without donation information starts at null.
    val amountField =
        remember {
            mutableStateOf(
                data.selectedTeamData?.team?.donationInformation?.let {
                    it.goal.amountIn(it.goal.currency).toInt()
                }
            )
        }

    val currencyField =
        remember { mutableStateOf(data.selectedTeamData?.team?.donationInformation?.goal?.currency) }
    // Recomputed whenever a field state changes. Each field is compared with the same default used
    // to fill it, so an untouched form reads false. The team compared is the one in data when this
    // was first remembered. Example: on a team named "Runners", typing "Runners 2" gives true, and
    // erasing back to "Runners" gives false again.
    val hasNewChanges by remember {
        derivedStateOf {
            val team = data.selectedTeamData?.team
            nameField.value != team?.name.orEmpty() ||
                descriptionField.value != team?.description.orEmpty() ||
                isLockedField.value != (team?.isLocked == 1) ||
                currencyField.value != team?.donationInformation?.goal?.currency ||
                amountField.value != team?.donationInformation?.let {
                    it.goal.amountIn(it.goal.currency).toInt()
                }
        }
    }
    // Example: on a new team, typing "   " makes hasNewChanges true, but the check icon stays
    // disabled because the name is blank.
    val isFormComplete by remember { derivedStateOf { nameField.value.isNotBlank() && hasNewChanges } }
    // The inner remember rebuilds the lambda when one of its keys changes. rememberUpdatedState
    // hands out the newest one, so the check icon and the retry dialog both call a lambda that
    // sees the current fields and callbacks.
    val createOrUpdateTeam by rememberUpdatedState(
        remember(
            nameField, descriptionField, amountField, currencyField, isLockedField,
            data, onCreatingTeam, onUpdatingTeam, keyboardController
        ) {
            {
                // The keyboard is hidden before the request is handed to the caller.
                keyboardController?.hide()
                // A goal without an amount is sent as 0, in the chosen currency or else the one
                // the device's locale uses.
                val team = TeamRequest(
                    name = nameField.value,
                    goal = amountField.value ?: 0,
                    goalCurrency = currencyField.value ?: CurrencyType.fromLocale(),
                    description = descriptionField.value,
                    isLocked = isLockedField.value,
                )
                // No selected team means creation. Otherwise the existing id goes with the
                // request, so that team is updated.
                val selectedTeam = data.selectedTeamData?.team
                if (selectedTeam == null) {
                    onCreatingTeam(team)
                } else {
                    onUpdatingTeam(selectedTeam.id, team)
                }
            }
        }
    )
    // Runs again only when teamAction changes. A failure opens the retry dialog; a created,
    // edited or deleted team is handed back through onActionTaken (other actions are not this
    // screen's).
    LaunchedEffect(data.teamAction) {
        // TeamCreated is matched by type with is, while the failure, edit and delete actions are
        // matched by equality.
        when (data.teamAction) {
            TeamAction.TeamCreationOrUpdateFailed -> showTeamCreationOrUpdateFailedDialog = true
            is TeamAction.TeamCreated, TeamAction.TeamEdited, TeamAction.TeamDeleted -> onActionTaken()
            else -> Unit
        }
    }
    // Unsaved changes open the discard sheet instead of leaving right away
    BackHandler {
        // The derived flag is read at press time, so edits reverted to the original values let
        // back leave at once.
        if (hasNewChanges) {
            coroutineScope.launch { state.show() }
        } else {
            onBackClicked()
        }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Closes the sheet and keeps the user on the form with the edits intact.
                TextButton(onClick = { coroutineScope.launch { state.hide() } }) {
                    Text(text = stringResource(R.string.account_settings__button_label))
                }
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // hide() suspends until the sheet is closed, so onBackClicked runs
                            // only after the animation ends, inside the same coroutine.
                            state.hide()
                            onBackClicked()
                        }
                    }
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp
        )
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Makes the same choice as the back handler, but hides the keyboard first.
                IconButton(
                    onClick = {
                        keyboardController?.hide()
                        if (hasNewChanges) {
                            coroutineScope.launch { state.show() }
                        } else {
                            onBackClicked()
                        }
                    }
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
                // Uses the same lambda as the retry dialog, so a retry resends the current field
                // values.
                IconButton(
                    enabled = isFormComplete,
                    onClick = createOrUpdateTeam
                ) {
                    Icon(imageVector = Icons.Default.Check, contentDescription = null)
                }
            }
            CustomTextField(
                value = nameField.value,
                onValueChange = { nameField.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                singleLine = true
            )
            CustomTextField(
                value = descriptionField.value,
                onValueChange = { descriptionField.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            // An empty field stores null, which leaves the team without a goal on submit. Other
            // text that is not a whole number, such as "12.5", keeps the previous value.
            CurrencyAmountInputTextField(
                value = amountField.value?.toString().orEmpty(),
                type = currencyField.value,
                onValueChange = { text ->
                    if (text.isEmpty()) amountField.value = null
                    else text.toIntOrNull()?.let { amountField.value = it }
                },
                onCurrencyChange = { currencyField.value = it },
                onDone = { focusManager.clearFocus() }
            )
            // Turning the switch off hides the pin field but keeps pinField's text, so turning it
            // back on shows the same pin.
            Switch(
                checked = isLockedField.value,
                onCheckedChange = { isLockedField.value = it },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            if (isLockedField.value) {
                CustomTextField(
                    value = pinField.value,
                    onValueChange = { pinField.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true
                )
            }
            // Delete is offered only when editing, so the dialog opened from here always has a
            // selected team to pass on.
            if (data.selectedTeamData != null) {
                TextButton(onClick = { showDeleteTeamConfirmationDialog = true }) {
                    Text(text = stringResource(R.string.delete_team_pop_up__delete_team))
                }
            }
        }
    }
    // Confirm resends the request with the current fields. In this composable the flag is cleared
    // only by onDismiss.
    if (showTeamCreationOrUpdateFailedDialog) {
        ConfirmationDialog(
            title = stringResource(R.string.launch_failure_title),
            message = stringResource(R.string.launch_failure_content),
            confirmText = stringResource(R.string.launch_failure_button_label),
            onConfirm = createOrUpdateTeam,
            onDismiss = { showTeamCreationOrUpdateFailedDialog = false }
        )
    }

    // Confirm hands the selected team's id to onDeletingTeam. A TeamDeleted result then reaches
    // the effect above, which calls onActionTaken.
    if (showDeleteTeamConfirmationDialog) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_team_pop_up__title_delete_team),
            message = stringResource(R.string.delete_team_pop_up__description_delete_team),
            confirmText = stringResource(R.string.delete_team_pop_up__delete_team),
            dismissText = stringResource(R.string.account_settings__button_label),
            onConfirm = { onDeletingTeam.invoke(data.selectedTeamData?.team?.id.orEmpty()) },
            onDismiss = { showDeleteTeamConfirmationDialog = false }
        )
    }
}


/**
 * Draws the fundraising goal label, the amount field and the currency picker. It stores neither
 * amount nor currency: typed text and picked currencies go to the caller. Because value comes back
 * from the caller, the field shows whatever the caller accepted.
 */
@Composable
private fun CurrencyAmountInputTextField(
    value: String,
    type: CurrencyType?,
    onValueChange: (String) -> Unit,
    onCurrencyChange: (CurrencyType) -> Unit,
    onDone: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val hasFocus = remember { mutableStateOf(false) }
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .weight(1f)
        ) {
            // The label is uppercased with the device's default locale.
            Text(
                text = stringResource(id = R.string.team_team_captain_edit__fundraising_goal).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2
            )
            // The Decimal keyboard lets the user type a point, but the caller drops text that is
            // not a whole number, and the field then shows the last accepted amount. Example:
            // typing "007" stores 7, so the field redraws as "7".
            CustomTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                textStyle = MaterialTheme.typography.body1,
                placeholder = { Text(text = "0") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onDone.invoke()
                    }
                ),
                singleLine = true,
                trailingIcon = {
                    Box(
                        modifier = Modifier
                            .onFocusChanged {
                                hasFocus.value = it.isFocused
                            },
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Shows the chosen currency's enum name, and no code until a currency
                            // is picked.
                            Text(
                                text = type?.name.orEmpty(),
                            )
                            // The menu's open state lives here, inside the trailing icon, and not
                            // in the form.
                            var isExpanded by remember {
                                mutableStateOf(false)
                            }
                            // Focus is cleared first, so the keyboard closes before the menu
                            // opens.
                            IconButton(
                                onClick = {
                                    focusManager.clearFocus()
                                    isExpanded = true
                                }
                            ) {
                                Icon(
                                    contentDescription = "",
                                    imageVector = ImageVector.vectorResource(id = R.drawable.im_chevron_input_field_black_18dp_1),
                                    modifier = Modifier
                                        .size(18.dp)
                                        .rotate(270f)
                                )
                            }

                            // Offers every CurrencyType, in the declaration order that values()
                            // returns. remember keeps the dismiss lambda the same across
                            // recompositions, and onSelect is rebuilt only when onCurrencyChange
                            // changes.
                            CurrencyDropDown(
                                list = CurrencyType.values().toList(),
                                expanded = isExpanded,
                                onDismiss = remember { { isExpanded = false } },
                                onSelect = remember(onCurrencyChange) {
                                    {
                                        // The pick is reported before the menu is closed.
                                        onCurrencyChange.invoke(it)
                                        isExpanded = false
                                    }
                                }
                            )
                        }
                    }
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = ThemeColors.Ink,
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    errorBorderColor = Color.Transparent
                )

            )

        }
    }
}

/**
 * Renders one menu item per list entry. Picking an item only calls onSelect, so closing the menu
 * after a pick is the caller's job, and a tap outside goes to onDismiss.
 */
@Composable
private fun CurrencyDropDown(
    expanded: Boolean = false,
    list: List<CurrencyType>,
    onDismiss: () -> Unit,
    onSelect: (CurrencyType) -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier.wrapContentWidth()
    ) {
        // Items appear in list order, each labelled with its enum name.
        list.forEach { currency ->
            DropdownMenuItem(
                onClick = { onSelect(currency) }
            ) {
                Text(text = currency.name)
            }
        }
    }
}
