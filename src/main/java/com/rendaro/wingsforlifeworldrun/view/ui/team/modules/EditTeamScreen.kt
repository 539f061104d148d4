/*
 * Shows a full-screen dialog for editing a team's name, lock flag, description and fundraising
 * goal, with a delete action behind a confirmation. The edits live in local saveable state seeded
 * from the given Team. Saving is allowed only when that state differs from the Team. Save and
 * delete results come back only through the caller: this screen reads its isLoading, errorMessage
 * and snackbar state but never changes them. The team object itself is read and never written.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Surface
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.backgroundVariant
import com.rendaro.wingsforlifeworldrun.view.theme.buttonTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.disabledTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.gradient
import com.rendaro.wingsforlifeworldrun.view.theme.textVariant
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextAreaField
import com.rendaro.wingsforlifeworldrun.view.ui.common.ClearableInputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.SelfAdjustableSingleLineText
import com.rendaro.wingsforlifeworldrun.view.ui.common.showLoadingOverlay
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox

import java.util.Locale

/**
 * team is both the source of the initial field values and the baseline for change detection.
 * onSaveTeamClicked receives the name and description trimmed, the goal parsed to Int and the
 * selected currency. onDeleteTeamClicked is reached only through the confirmation dialog.
 */
@Composable
fun EditTeamScreen(
    team: Team,
    errorMessage: String?,
    isLoading: Boolean,
    snackHostState: SnackbarHostState,
    dismissCallback: () -> Unit,
    onSaveTeamClicked: (name: String, locked: Boolean, description: String, goal: Int, currency: CurrencyType) -> Unit,
    onDeleteTeamClicked: () -> Unit,
) {
    // Turning off usePlatformDefaultWidth lets the content fill the screen width. A system dismiss
    // request calls dismissCallback, the same as the back button.
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // rememberSaveable has no key here, so these fields take their values from team only the
        // first time and survive configuration changes. If a different team is passed later, the
        // old edits stay.
        var teamName by rememberSaveable { mutableStateOf(team.name) }
        // The lock flag is an Int on Team: 1 means locked and any other value means unlocked.
        var teamLocked by rememberSaveable { mutableStateOf(team.locked == 1) }
        // A null description becomes an empty string, and the change check does the same. So null
        // and "" both count as unchanged.
        var teamDescription by rememberSaveable { mutableStateOf(team.description ?: "") }
        // The goal is edited as text. toInt drops any fraction, so an amount of 250.75 shows as
        // "250" and would be saved as 250.
        var teamGoal by rememberSaveable { mutableStateOf(team.goal.amount.toInt().toString()) }
        // A missing currency falls back to Usd, and the change check uses the same fallback, so an
        // unset currency does not by itself enable saving.
        var teamCurrency by rememberSaveable { mutableStateOf(team.goal.currencyOption.currency ?: CurrencyType.Usd) }

        // Saving is possible only with valid input that differs from the current team
        val buttonEnabled =
            !isLoading
                    && teamName.trim().isNotEmpty()
                    && teamGoal.toIntOrNull() != null
                    && (teamName.trim() != team.name ||
                    teamDescription.trim() != (team.description ?: "") ||
                    teamLocked != (team.locked == 1) ||
                    teamGoal != team.goal.amount.toInt().toString() ||
                    teamCurrency != (team.goal.currencyOption.currency ?: CurrencyType.Usd))

        // Plain remember, not rememberSaveable, so an open delete confirmation closes on a
        // configuration change.
        val showDialog = remember { mutableStateOf(false) }

        // Moves focus from the name and description fields to the next field, and clears focus
        // after saving or when goal input ends.
        val focusManager = LocalFocusManager.current
        // The scroll state together with imePadding lets the form scroll above the on-screen
        // keyboard.
        val scrollState = rememberScrollState()

        // Children are stacked in order: form, delete button, snackbar host, then the loading
        // overlay. Later children draw on top, so the overlay covers everything else.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(gradient)
        ) {
            Column(
                modifier = Modifier.verticalScroll(scrollState).imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The save handler calls teamGoal.toInt() without a guard. It relies on
                // buttonEnabled, which already requires toIntOrNull to succeed, so input like
                // "12.5", "" or "99999999999" disables the button instead of throwing. The goal is
                // compared as raw text, so "0500" counts as a change from "500" even though both
                // parse to 500.
                Surface(
                    modifier = Modifier.background(backgroundVariant),
                ) {
                    // Top bar with title, save button and back button
                    TopBox(
                        title = stringResource(id = StringResources.edit_team_title).uppercase(Locale.getDefault()),
                        titleComposable = {
                            IconButton(
                                onClick = {
                                    onSaveTeamClicked(
                                        teamName.trim(),
                                        teamLocked,
                                        teamDescription.trim(),
                                        teamGoal.toInt(),
                                        teamCurrency,
                                    )
                                    focusManager.clearFocus()
                                },
                                enabled = buttonEnabled,
                            ) {
                                // The label color follows buttonEnabled, so the text greys out
                                // whenever saving is unavailable, including while loading.
                                SelfAdjustableSingleLineText(
                                    text = stringResource(id = StringResources.save).uppercase(Locale.getDefault()),
                                    style = MaterialTheme.typography.h5.copy(
                                        color = if (buttonEnabled) MaterialTheme.typography.h5.color else disabledTextColor,
                                    ),
                                )
                            }
                        },
                        firstButton = {
                            BackButton(callback = { dismissCallback() })
                        },
                    )
                }

                Text(
                    text = stringResource(id = StringResources.edit_team_name_header).uppercase(Locale.getDefault()),
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 32.dp, bottom = 16.dp),
                    style = MaterialTheme.typography.caption.copy(fontSize = 14.sp),
                )

                // Clearing or finishing the name field moves focus to the next field down. The
                // untrimmed text is stored, and trimming happens only in the change check and on
                // save.
                ClearableInputTextField(
                    modifier = Modifier.fillMaxWidth().background(backgroundVariant).padding(horizontal = 8.dp),
                    value = teamName,
                    color = textVariant,
                    onValueChange = { teamName = it },
                    onFocusClear = { focusManager.moveFocus(FocusDirection.Down) },
                )

                // Row holding the lock label, its hint and the switch. The weighted spacer pushes
                // the switch to the end.
                Row(
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = StringResources.lock_team_label).uppercase(Locale.getDefault()),
                        style = MaterialTheme.typography.caption,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(id = StringResources.lock_team_hint),
                        style = MaterialTheme.typography.body1.copy(fontSize = 14.sp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The handler ignores the value it is given and flips teamLocked, which gives
                    // the same result for a two-state switch.
                    Switch(
                        checked = teamLocked,
                        onCheckedChange = { teamLocked = !teamLocked },
                    )
                }
                // The locked section, including errorMessage, is visible only while the switch is
                // on. A null message still leaves an empty padded text block.
                AnimatedVisibility(
                    visible = teamLocked,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
                ) {
                    Column {
                        Text(
                            text = stringResource(id = StringResources.edit_team_locked_header).uppercase(Locale.getDefault()),
                            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 32.dp, bottom = 16.dp),
                            style = MaterialTheme.typography.caption,
                        )
                        Text(
                            text = errorMessage ?: "",
                            modifier = Modifier.fillMaxWidth().background(backgroundVariant)
                                .padding(horizontal = 24.dp, vertical = 16.dp),
                            style = MaterialTheme.typography.h3.copy(color = textVariant),
                        )
                    }
                }

                Text(
                    text = stringResource(id = StringResources.edit_team_description_header).uppercase(Locale.getDefault()),
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 32.dp, bottom = 16.dp),
                    style = MaterialTheme.typography.caption,
                )

                Surface(
                    modifier = Modifier.background(backgroundVariant).padding(horizontal = 24.dp),
                ) {
                    // The value-change callback writes every keystroke into teamDescription. The
                    // last callback moves focus to the goal input on the Next action.
                    TextAreaField(
                        null,
                        teamDescription,
                        "",
                        100.dp,
                        100.dp,
                        ImeAction.Next,
                        { teamDescription = it },
                        { focusManager.moveFocus(FocusDirection.Down) },
                    )
                }

                Text(
                    text = stringResource(id = StringResources.edit_team_goal_header).uppercase(Locale.getDefault()),
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 32.dp, bottom = 16.dp),
                    style = MaterialTheme.typography.caption,
                )

                Surface(
                    modifier = Modifier.background(backgroundVariant).padding(horizontal = 24.dp),
                ) {
                    // Receives the goal text and currency plus a setter for each. Its last
                    // callback clears focus, ending editing at the bottom of the form.
                    TeamGoalInput(
                        teamGoal,
                        teamCurrency,
                        false,
                        { teamGoal = it },
                        { teamCurrency = it },
                        { focusManager.clearFocus() },
                    )
                }
            }

            // Pinned to the bottom over the scrolling form. Pressing it only opens the
            // confirmation and never deletes directly.
            Box(
                modifier = Modifier.padding(24.dp).align(Alignment.BottomCenter),
            ) {
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.DarkGray),
                    text = stringResource(id = StringResources.edit_team_delete),
                    textColor = buttonTextColor,
                    onClick = { showDialog.value = true },
                )
            }

            // Drawn after the delete button, so snackbars appear above it, 12dp from the bottom
            // edge.
            SnackbarHost(
                hostState = snackHostState,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp),
                snackbar = { Snackbar(snackbarData = it) },
            )

            // Drawn last so it lies over the form and buttons. While isLoading is true, the save
            // button is also disabled through buttonEnabled.
            isLoading.showLoadingOverlay()
        }

        // The confirmation is composed outside the Box but still inside the Dialog. Confirming
        // calls onDeleteTeamClicked without resetting showDialog, so it stays open until the
        // caller removes this screen or the user cancels, which resets the flag.
        if (showDialog.value) {
            ConfirmationDialog(
                title = stringResource(id = StringResources.delete_team_dialog_title),
                text = stringResource(id = StringResources.delete_team_dialog_text),
                confirmText = stringResource(id = StringResources.delete_team_dialog_confirm),
                cancelText = stringResource(id = StringResources.cancel),
                confirmAction = onDeleteTeamClicked,
                dismissAction = { showDialog.value = false },
            )
        }
    }
}
