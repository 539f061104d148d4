/*
 * Shows a full-screen dialog where a team captain edits a team's name, hidden flag, description,
 * fundraising goal and currency, and can start deleting the team. EditTeamScreen copies the Team
 * into local form state and recomputes saveEnabled on every recomposition. The form is laid out in
 * a scrolling column under a toolbar with Save and Close. Save and delete are passed back through
 * the callbacks, and results are shown through the caller's SnackbarHostState. A nested
 * confirmation dialog decides whether onDeleteTeamClicked is ever called.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.insets.imePadding
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.HeaderText
import com.rendaro.wingsforlifeworldrun.components.MultilineTextField
import com.rendaro.wingsforlifeworldrun.components.TextFieldFactory
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import com.rendaro.wingsforlifeworldrun.ui.team.DeleteTeamDialog
import com.rendaro.wingsforlifeworldrun.ui.team.LoadingOverlay
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.AccentColor
import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.ButtonTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.DisabledTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.PinBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.PinTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.SurfaceColor

/**
 * Holds no team data of its own beyond the form fields, and calls onSaveTeamClicked with trimmed
 * text and a parsed goal. isPublicDefault both blocks saving and is passed to LoadingOverlay, so
 * while it is true the Save button stays disabled whatever the input.
 */
@Composable
fun EditTeamScreen(
    team: Team,
    pin: String?,
    isPublicDefault: Boolean,
    snackHostState: SnackbarHostState,
    dismissCallback: () -> Unit,
    onSaveTeamClicked: (teamTitle: String, editHidden: Boolean, description: String, fundraiseGoal: Int, currencyType: CurrencyType) -> Unit,
    onDeleteTeamClicked: () -> Unit,
) {
    // usePlatformDefaultWidth = false drops the platform's dialog width limit, so the Box below
    // with fillMaxSize can cover the whole window.
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        val focusManager = LocalFocusManager.current
        val scrollState = rememberScrollState()
        // rememberSaveable reads the team only on first composition and keeps the edits across
        // configuration changes. A later, different team passed in does not reset these fields,
        // but saveEnabled still compares them against the current team.
        val teamNameState = rememberSaveable { mutableStateOf(team.name) }
        // The switch state is true only when isLocked is exactly 1, and any other value starts it
        // as false. The same test is repeated in saveEnabled, so the two must stay in step.
        val isHiddenState = rememberSaveable { mutableStateOf(team.isLocked == 1) }
        // A null description becomes empty text, so a team without one and an empty field both
        // count as unchanged.
        val teamDescription = rememberSaveable {
            mutableStateOf(
                team.description ?: ""
            )
        }
        // The goal is held as text for the input field, starting from goal.toInt() turned into a
        // string such as "250". Edits can leave it unparseable, which saveEnabled checks with
        // toIntOrNull.
        val fundraiseGoalState =
            rememberSaveable { mutableStateOf(team.donationInformation.goal.toInt().toString()) }
        // A team whose currency type is null starts on CurrencyType.Usd, and saveEnabled uses the
        // same fallback so that default is not counted as a change.
        val currencyTypeState =
            rememberSaveable { mutableStateOf(team.donationInformation.currency.type ?: CurrencyType.Usd) }
        // Saving is only possible when the input is valid and differs from the stored team
        val saveEnabled =
            !isPublicDefault && teamNameState.value.isNotBlank() && fundraiseGoalState.value.toIntOrNull() != null &&
                (teamNameState.value.trim() != team.name ||
                    teamDescription.value.trim() != (team.description ?: "") ||
                    isHiddenState.value != (team.isLocked == 1) ||
                    fundraiseGoalState.value != team.donationInformation.goal.toInt().toString() ||
                    currencyTypeState.value != (team.donationInformation.currency.type ?: CurrencyType.Usd))

        // Uses plain remember rather than rememberSaveable, so an open delete confirmation is not
        // restored when the activity is recreated, unlike the form fields.
        val isDeleteDialogOpen = remember { mutableStateOf(false) }

        // Children of this Box are stacked in order, so the delete button, the snackbar host and
        // LoadingOverlay are drawn on top of the scrolling form.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor)
        ) {
            // imePadding keeps the lower fields above the on-screen keyboard while the column
            // scrolls.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .imePadding()
            ) {
                // Save trims the name and description before sending them, matching how
                // saveEnabled compares them. For example, "Run " against a stored "Run" counts as
                // unchanged. goal.toInt() cannot throw here, because the button is only enabled
                // when toIntOrNull succeeded.
                Surface(modifier = Modifier.background(SurfaceColor)) {
                    LoginPageFactory.LoginPageWithoutNavigation(
                        title = stringResource(id = R.string.team_team_captain_edit__team_title).uppercase(Locale.getDefault()),
                        endOfToolbarContent = {
                            IconButton(
                                onClick = {
                                    onSaveTeamClicked(
                                        teamNameState.value.trim(),
                                        isHiddenState.value,
                                        teamDescription.value.trim(),
                                        fundraiseGoalState.value.toInt(),
                                        currencyTypeState.value
                                    )
                                    focusManager.clearFocus()
                                },
                                enabled = saveEnabled
                            ) {
                                // The label colour follows saveEnabled, so the disabled look
                                // matches the IconButton's enabled flag.
                                HeaderText(
                                    text = stringResource(id = R.string.global__save_btn_title).uppercase(Locale.getDefault()),
                                    style = MaterialTheme.typography.button.copy(
                                        color = if (saveEnabled) MaterialTheme.typography.button.color else DisabledTextColor
                                    )
                                )
                            }
                        },
                        contentToolbar = {
                            ButtonFactory.CloseButton(onClick = { dismissCallback() })
                        }
                    )
                }

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 16.dp),
                    text = stringResource(id = R.string.team_team_captain_edit__tream_name).uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3.copy(fontSize = 14.sp)
                )

                // Each keystroke writes the untrimmed text into teamNameState, and that change
                // updates saveEnabled on the next recomposition. The done action moves focus down
                // to the next field.
                TextFieldFactory(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(SurfaceColor)
                        .padding(horizontal = 8.dp),
                    text = teamNameState.value,
                    textColor = AccentColor,
                    onTextChanged = {
                        teamNameState.value = it
                    },
                    onDoneAction = {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                )

                // SpaceBetween together with the weighted Spacer below keeps the label and pin
                // text on the left and pushes the switch to the right edge.
                Row(
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.create_team_password__label).uppercase(Locale.getDefault()),
                        style = MaterialTheme.typography.h4.copy(
                            color = AccentColor,
                            fontSize = 14.sp,
                            lineHeight = 18.sp
                        )
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    Text(
                        text = stringResource(id = R.string.create_team_email__pin),
                        style = MaterialTheme.typography.body1.copy(fontSize = 14.sp)
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // The handler flips the current value and ignores the value Switch passes in,
                    // which gives the same result for a single tap.
                    Switch(checked = isHiddenState.value,
                        onCheckedChange = {
                            isHiddenState.value = !isHiddenState.value
                        })
                }

                // The pin section is composed only while the hidden switch is on, expanding from
                // and shrinking toward its top edge.
                AnimatedVisibility(
                    visible = isHiddenState.value,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
                ) {
                    Column {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 16.dp),
                            text = stringResource(id = R.string.team_team_captain_edit__pin).uppercase(Locale.getDefault()),
                            style = MaterialTheme.typography.h3.copy(fontSize = 14.sp)
                        )
                        // A null pin shows as an empty highlighted row instead of hiding the row.
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(PinBackgroundColor)
                                .padding(horizontal = 24.dp, vertical = 16.dp),
                            text = pin ?: "",
                            style = MaterialTheme.typography.h4.copy(color = PinTextColor)
                        )
                    }
                }

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 16.dp),
                    text = stringResource(id = R.string.team_team_captain_edit__team_description).uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3.copy(fontSize = 14.sp)
                )

                Surface(
                    modifier = Modifier
                        .background(SurfaceColor)
                        .padding(horizontal = 24.dp)
                ) {
                    // The arguments are passed by position. The first lambda writes each edit into
                    // teamDescription, and the second moves focus down to the goal input.
                    MultilineTextField(
                        null,
                        teamDescription.value,
                        "",
                        100.dp,
                        100.dp,
                        6,
                        {
                            teamDescription.value = it
                        },
                        {
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    )
                }

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 16.dp),
                    text = stringResource(id = R.string.team_team_captain_edit__fundraising_goal).uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3.copy(fontSize = 14.sp)
                )

                Surface(
                    modifier = Modifier
                        .background(SurfaceColor)
                        .padding(horizontal = 24.dp)
                ) {
                    // The first lambda stores the goal text unparsed, the second stores the chosen
                    // currency, and the third clears focus as the last input in the form. Both
                    // stored values feed saveEnabled.
                    FundraisingGoalInput(
                        fundraiseGoalState.value,
                        currencyTypeState.value,
                        false,
                        {
                            fundraiseGoalState.value = it
                        },
                        {
                            currencyTypeState.value = it
                        },
                        {
                            focusManager.clearFocus()
                        }
                    )
                }
            }

            // Pinned to the bottom of the screen over the scroll content. It only opens the
            // confirmation dialog and never calls onDeleteTeamClicked itself.
            Box(
                modifier = Modifier
                    .padding(24.dp)
                    .align(Alignment.BottomCenter)
            ) {
                ButtonFactory.PlainButton(
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black),
                    text = stringResource(id = R.string.team_team_captain_edit__button_label),
                    textColor = ButtonTextColor,
                    onClick = {
                        isDeleteDialogOpen.value = true
                    })
            }

            // Shows snackbars from the caller's host state at the bottom, drawn above the delete
            // button because it is declared after it.
            SnackbarHost(
                hostState = snackHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp),
                snackbar = { Snackbar(snackbarData = it) }
            )

            // Declared last, so it is drawn above every other child of the Box.
            LoadingOverlay(isPublicDefault)
        }

        // The confirmation is composed outside the Box, inside the same Dialog, only while the
        // flag is true. Confirming calls onDeleteTeamClicked without resetting the flag here, and
        // only the dismiss action sets it back to false.
        if (isDeleteDialogOpen.value) {
            DeleteTeamDialog(
                title = stringResource(id = R.string.delete_team_pop_up__title_delete_team),
                message = stringResource(id = R.string.delete_team_pop_up__description_delete_team),
                confirmText = stringResource(id = R.string.delete_team_pop_up__delete_team),
                dismissText = stringResource(id = R.string.account_settings__button_label),
                confirmOnClick = onDeleteTeamClicked,
                dismissOnClick = { isDeleteDialogOpen.value = false })
        }
    }
}
