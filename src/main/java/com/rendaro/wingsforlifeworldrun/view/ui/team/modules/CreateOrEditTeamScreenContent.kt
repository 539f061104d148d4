/*
 * Renders the team create-or-edit form as a composable function object whose form state is all
 * passed in as constructor fields, so the caller owns the state and this class only reads and
 * writes it. Invoking it lays out a fixed team sheet header above a vertically scrolling body.
 * Whether selectedTeamData holds a team chooses between create mode (photo intro at the top, a
 * divider at the bottom) and edit mode (a divider at the top, the captain button at the bottom).
 * Field and switch callbacks write straight into the MutableState fields, and Compose then
 * recomposes this content with the new values.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.DebouncedSwitch
import com.rendaro.wingsforlifeworldrun.view.ui.common.NewInputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.PhotoHeader
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamTabData
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the create or edit team screen: top bar, team form and, when editing, the captain button.
 */
internal class CreateOrEditTeamScreenContent(
    private val teamTabData: TeamTabData,
    private val enabled: State<Boolean>,
    private val onClick: State<() -> Unit>,
    private val keyboardController: SoftwareKeyboardController,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val showDialog: State<Boolean>,
    private val sheetState: ModalBottomSheetState,
    private val nameState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val numberState: MutableState<Int?>,
    private val currencyState: MutableState<CurrencyType?>,
    private val focusManager: FocusManager,
    private val isPrivate: MutableState<Boolean>,
    private val passwordState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
) {
    /**
     * Must run in a composable context; each call reads the state fields, so a write from any
     * callback below redraws this content.
     */
    @Suppress("LongMethod")
    @Composable
    operator fun invoke() {
        // The outer column fills the screen, and its peach background shows wherever no child
        // paints its own colour.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ThemeColors.Peach)
        ) {
            // The header sits outside the scrolling column, so it stays in place while the form
            // scrolls; dismiss, dialog and sheet handling are left to TeamSheetContent.
            Surface(color = ThemeColors.WhiteAlt) {
                TeamSheetContent(
                    teamTabData = teamTabData,
                    enabled = enabled,
                    onClick = onClick,
                    keyboardController = keyboardController,
                    scope = scope,
                    onDismiss = onDismiss,
                    showDialog = showDialog,
                    sheetState = sheetState
                )
            }
            // rememberScrollState keeps the scroll position across recompositions, so typing in a
            // field does not jump the form back to the top.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // A null selectedTeamData takes the same path as a selection without a team, which
                // is create mode.
                val data = teamTabData.selectedTeamData

                // Do not show intro when edit
                if (data?.team == null) {
                    // The title is uppercased with the device's default locale, so its casing
                    // follows the user's language rules.
                    PhotoHeader(
                        appConfig = teamTabData.config.globalConfig,
                        showSubtitle = true,
                        logoUrl = teamTabData.config.userAvatarPath,
                        title = stringResource(R.string.create_team_email__create_a_team).uppercase(Locale.getDefault()),
                        subtitle = stringResource(R.string.new_team_intro_description),
                    )
                } else {
                    // In edit mode this divider takes the place of the intro as the gap above the
                    // form.
                    CardDivider()
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = ThemeColors.WhiteAlt)
                ) {
                    // Each keystroke is stored in nameState, and the IME action moves focus down
                    // to the description field.
                    NewInputTextField(
                        value = nameState.value,
                        title = stringResource(id = R.string.new_team_title_name),
                        description = stringResource(id = R.string.new_team_name_description),
                        onValueChange = { nameState.value = it },
                        onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                    )
                    Divider(modifier = Modifier.padding(start = 16.dp), color = ThemeColors.DividerColor)
                    // singleLine = false lets the description wrap over several lines, and
                    // keystrokes go straight to descriptionState.
                    NewInputTextField(
                        value = descriptionState.value,
                        title = stringResource(id = R.string.new_team_description),
                        description = stringResource(id = R.string.new_team_description_description),
                        singleLine = false,
                        onValueChange = { descriptionState.value = it },
                        onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                    )
                    Divider(modifier = Modifier.padding(start = 16.dp), color = ThemeColors.DividerColor)
                    // The Box lays the switch over the right edge of the password row.
                    Box {
                        // The field is disabled and its onValueChange does nothing, so no password
                        // can be typed here; it shows passwordState only while isPrivate is true
                        // and empty text otherwise.
                        NewInputTextField(
                            value = if (isPrivate.value) passwordState.value else "",
                            title = stringResource(id = R.string.create_team_password__label),
                            description = stringResource(id = R.string.new_team_private_team_description),
                            keyboardType = KeyboardType.Password,
                            enabled = false,
                            showClearButton = false,
                            onValueChange = {},
                            onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                        )
                        // Toggling changes only isPrivate; passwordState keeps its value, so
                        // turning the switch back on shows the earlier password again.
                        DebouncedSwitch(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(16.dp),
                            checked = isPrivate.value,
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = ThemeColors.Accent,
                                checkedTrackColor = ThemeColors.Accent,
                                uncheckedThumbColor = ThemeColors.WhiteAlt,
                                uncheckedTrackColor = ThemeColors.SwitchTrack,
                            ),
                            onCheckedChange = { isPrivate.value = it },
                        )
                    }
                    Divider(modifier = Modifier.padding(start = 16.dp), color = ThemeColors.DividerColor)

                    // Only a positive goal is shown
                    val goal = if (numberState.value != null && numberState.value!! > 0) {
                        // For example, 250 shows as "250", while null, 0 or -5 leave the field
                        // empty.
                        numberState.value.toString()
                    } else {
                        ""
                    }
                    // A null currency is replaced by CurrencyType.defaultCurrency() only for
                    // display; currencyState stays null until the user picks a currency.
                    val currency = currencyState.value ?: CurrencyType.defaultCurrency()
                    // Empty text clears the goal to null, numeric text such as "120" stores 120,
                    // and text that does not parse or overflows Int, such as "12a", is ignored so
                    // the last valid goal stays; the last callback clears focus and ends the chain
                    // of fields.
                    DonationGoalInput(
                        goal,
                        currency,
                        { text ->
                            if (text.isEmpty()) numberState.value = null
                            else text.toIntOrNull()?.let { numberState.value = it }
                        },
                        { currencyState.value = it },
                        { focusManager.clearFocus() },
                    )
                    // This divider closes the white form section.
                    CardDivider()
                }

                // Create mode ends with another divider, while edit mode adds the captain button
                // in its place.
                if (teamTabData.selectedTeamData?.team == null) {
                    CardDivider()
                } else {
                    Box(modifier = Modifier.padding(24.dp)) {
                        // The button only sets flagState to true; whatever reacts to that flag
                        // belongs to the owner of the state, and nothing in this class sets it
                        // back.
                        ActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                            text = stringResource(id = R.string.team_team_captain_edit__button_label),
                            textColor = ThemeColors.Accent,
                            onClick = { flagState.value = true },
                        )
                    }
                }
            }
        }
    }
}
