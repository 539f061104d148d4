/*
 * Builds the settings screen: a black column of grouped menu rows whose header and item labels are
 * looked up by resource name at runtime, followed by a version row, extra action rows and a
 * partnership block. Dialogs and detail views are shown from local state flags. Tapping a row
 * stores its string-resource id in selectedMenuItemResId, then sets a flag, opens the system
 * app-details page, or lets DetailProvider render a detail view for that id. Global config and the
 * debug flag arrive as flows collected into Compose state, so blank-link filtering and the
 * save-log row only take effect once those flows emit. A private race-date override editor, built
 * from date/time pickers, preset offset buttons and year selectors, reports each edit as a new
 * RaceTimeData through a callback.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.DialogModalFactory
import com.rendaro.wingsforlifeworldrun.components.WebViewDialog
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.PreferenceManager
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData
import com.rendaro.wingsforlifeworldrun.service.AudioService
import com.rendaro.wingsforlifeworldrun.ui.home.modules.PartnershipFactory
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.theme.AccentColor
import com.rendaro.wingsforlifeworldrun.view.theme.AppColorPalette
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.DividerColor
import com.rendaro.wingsforlifeworldrun.view.theme.TextColor
import util.toInstantString

/**
 * Full-width, centered, accent-coloured action text. clickable sits after fillMaxWidth and before
 * padding, so the whole row, including its 20dp padding, is the tap target.
 */
@Composable
fun ExtraMenuItem(text: String, clickCallback: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { clickCallback() }
            .padding(20.dp),
        textAlign = TextAlign.Center,
        style =  MaterialTheme.typography.body1.merge(
            TextStyle(color = AccentColor, fontWeight = FontWeight.Medium)
        )
    )
}

/**
 * One menu row: a label, an optional right arrow when hasDetail is true, and a 1dp divider
 * underneath. warningColor switches the label to AccentColor. The caller's modifier wraps the
 * whole column, so the divider is included in it.
 */
@Composable
fun ListItemView(
    itemText: String,
    hasDetail: Boolean = false,
    warningColor: Boolean = false,
    modifier: Modifier = Modifier,
    clickCallback: (() -> Unit)? = null
) {
    Column(modifier = modifier.fillMaxWidth().wrapContentSize()) {
        // The row only gets clickable, and with it a ripple and click semantics, when a callback
        // is given. Applying it before padding lets the padded area respond too.
        val cellModifier = if(clickCallback != null)Modifier
            .fillMaxWidth()
            .clickable { clickCallback() } else Modifier
            .fillMaxWidth()

        Row(
            modifier = cellModifier
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = itemText,
                style =  MaterialTheme.typography.body1.merge(
                    TextStyle(
                        color = if (warningColor) AccentColor else TextColor,
                        fontWeight = FontWeight.Medium
                    )
                )
            )
            if (hasDetail) {
                Image(painter = painterResource(id = R.drawable.ic_actionable_rightarrow),contentDescription = null)
            }
        }
        // Drawn as a filled 1dp spacer instead of a Divider, so it always spans the full column
        // width under the row.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(DividerColor)
        )
    }
}

/**
 * Editor for a debug override of race timing. It shows the current race start formatted in the
 * device zone. Tapping that text opens a date picker, which chains into a time picker, and the
 * combined local date-time is converted with toInstantString into raceStartDate. The clear button
 * replaces all three fields with null and stops AudioService. Preset rows set the start relative
 * to now, and two year selectors edit registrationYear and resultYear. Every change goes through
 * onRaceTimeDataChange as a copy of raceTimeData, so the caller owns the stored value and feeds it
 * back in.
 */
@Composable
private fun OverrideRaceDate(
    raceTimeData: RaceTimeData,
    onRaceTimeDataChange: (RaceTimeData) -> Unit
) {
    val context = LocalContext.current

    // Instant.parse expects ISO-8601 instant text and throws DateTimeParseException otherwise. The
    // pattern gives full month name, day, year, 24-hour HH:mm and the zone's short name.
    val formattedRaceDate by derivedStateOf {
        Instant.parse(raceTimeData.raceStartDate)
            .atZone(ZoneId.systemDefault())
            .format(
                DateTimeFormatter.ofPattern("MMMM d, u HH:mm z")
            )!!
    }

    // Both picker values start at the current local date and time, and they keep the last pick so
    // a reopened dialog starts where the user left off.
    var pickerDate by remember { mutableStateOf(LocalDate.now()) }
    var pickerTime by remember { mutableStateOf(LocalTime.now()) }

    // derivedStateOf reads pickerTime here, so the dialog is rebuilt with the latest hour and
    // minute as its initial values.
    val timePickerDialog by derivedStateOf {
        TimePickerDialog(
            context, { _: TimePicker?, hour: Int, minute: Int ->
                pickerTime = pickerTime
                    .withHour(hour)
                    .withMinute(minute)
                // The time picker only opens after a date is chosen, so pickerDate already holds
                // the new day when it is combined with the new time.
                val time = pickerDate.atTime(pickerTime)
                onRaceTimeDataChange(raceTimeData.copy(raceStartDate = time.toInstantString()))
            },
            pickerTime.hour,
            pickerTime.minute,
            true
        )
    }

    // Android's DatePickerDialog uses 0-based months. The callback therefore adds 1, and the
    // initial value subtracts 1; for example, May has monthValue 5 and is passed as 4.
    val datePickerDialog by derivedStateOf {
        DatePickerDialog(
            context, { _: DatePicker?, year: Int, month: Int, day: Int ->
                pickerDate = pickerDate
                    .withYear(year)
                    .withMonth(month + 1)
                    .withDayOfMonth(day)
                // Choosing a date emits nothing by itself. A change is sent only after a time is
                // set, so cancelling the time picker leaves raceTimeData unchanged while
                // pickerDate keeps the new day.
                timePickerDialog.show()
            },
            pickerDate.year,
            pickerDate.monthValue-1,
            pickerDate.dayOfMonth
        )
    }

    Column {
        Divider(color = DividerColor)
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            Text(
                text = stringResource(R.string.account_settings__race_date_set_to, formattedRaceDate),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { datePickerDialog.show() }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                style = MaterialTheme.typography.body1.copy(color = AccentColor, fontWeight = FontWeight.Medium)
            )

            // Clearing resets all three RaceTimeData fields to null and also stops AudioService
            // with this context.
            OutlinedButton(
                onClick = {
                    onRaceTimeDataChange(RaceTimeData(null, null, null))
                    AudioService.stop(context)
                },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd),
                shape = RoundedCornerShape(25),
                border = BorderStroke(1.dp, DividerColor),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Black),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
            ) {
                Text(text = "")
            }
        }

        // The second argument is the minute offset added to now at click time. For example, 16 at
        // 10:00 local gives 10:16.
        PresetRunStartDateRow(R.string.account_settings__set_race_date_to_30_mins_ahead_button_label, 31) {
            onRaceTimeDataChange(raceTimeData.copy(raceStartDate = it))
        }
        PresetRunStartDateRow(R.string.account_settings__set_race_date_to_15_mins_ahead_button_label, 16) {
            onRaceTimeDataChange(raceTimeData.copy(raceStartDate = it))
        }
        PresetRunStartDateRow(R.string.account_settings__set_race_date_to_2_mins_ahead_button_label, 3) {
            onRaceTimeDataChange(raceTimeData.copy(raceStartDate = it))
        }
        PresetRunStartDateRow(R.string.account_settings__set_race_date_to_1_mins_ahead_button_label, 2) {
            onRaceTimeDataChange(raceTimeData.copy(raceStartDate = it))
        }

        Divider(color = DividerColor)

        // The list is computed once while this composable stays in composition, as previous,
        // current and next year; for example, Y gives [Y-1, Y, Y+1].
        val years by remember {
            val now = LocalDate.now()
            mutableStateOf(listOf(now.year - 1, now.year, now.year + 1))
        }

        // A null year is shown as the current year being selected, but the data stays null.
        // Tapping the current year then sends nothing, because YearSelectorRow ignores taps on the
        // selected year.
        val registrationYear = raceTimeData.registrationYear ?: LocalDate.now().year
        YearSelectorRow(R.string.account_settings__set_registration_year_to, years, registrationYear) {
            onRaceTimeDataChange(raceTimeData.copy(registrationYear = it))
        }

        val resultYear = raceTimeData.resultYear ?: LocalDate.now().year
        YearSelectorRow(R.string.account_settings__set_result_year_to, years, resultYear) {
            onRaceTimeDataChange(raceTimeData.copy(resultYear = it))
        }
    }
}

/**
 * A full-width outlined button with an uppercased label. On click it adds minOffset minutes to the
 * current local date-time and passes the toInstantString result to onSelected.
 */
@Composable
private fun PresetRunStartDateRow(
    @StringRes titleRes: Int,
    minOffset: Long,
    onSelected: (String) -> Unit
) {
    Box {
        OutlinedButton(
            onClick = {
                val time = LocalDateTime.now().plusMinutes(minOffset)
                onSelected(time.toInstantString())
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterEnd),
            shape = RoundedCornerShape(25),
            border = BorderStroke(1.dp, DividerColor),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Black),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
        ) {
            Text(
                text = stringResource(titleRes).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.body1.copy(color = AccentColor)
            )
        }
    }
}

/**
 * A label that takes the remaining width via weight, followed by one pill button per year. The
 * selected year is filled with AccentColor and uses background-coloured text; the others use the
 * inverse colours.
 */
@Composable
private fun YearSelectorRow(
    @StringRes titleRes: Int,
    years: List<Int>,
    selectedYear: Int,
    onYearSelected: (Int) -> Unit
) {
    Box(modifier = Modifier.padding(end = 8.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.weight(1f).padding(horizontal = 20.dp, vertical = 16.dp),
                style = MaterialTheme.typography.body1.copy(color = AccentColor, fontWeight = FontWeight.Medium)
            )
            for (year in years) {
                OutlinedButton(
                    onClick = {
                        if (selectedYear != year) {
                            onYearSelected(year)
                        }
                    },
                    shape = RoundedCornerShape(25),
                    border = BorderStroke(1.dp, DividerColor),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = if (selectedYear == year) AccentColor else BackgroundColor
                    ),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                ) {
                    Text(
                        text = year.toString(),
                        style = MaterialTheme.typography.body1.copy(
                            color = if (selectedYear == year) BackgroundColor else AccentColor,
                            fontSize = 14.sp
                        )
                    )
                }

                // A spacer follows every button, including the last, which adds to the Box's 8dp
                // end padding.
                Spacer(modifier = Modifier.size(8.dp))
            }
        }
    }
}

/**
 * Most collaborators are nullable. A null menu renders no list, although dialogs can still appear.
 * A null provider suppresses detail views, a null extractor makes a picked log file just close,
 * and a null manager or model turns the confirm actions into no-ops.
 */
@Composable
fun SettingContent(
    provider:DetailProvider?,
    extractor: LogExtractor?,
    menu: SettingMenu?,
    userPreferences: UserPreferences,
    debugHelperPreferences: DebugHelperPreferences,
    manager: PreferenceManager?,
    analytics: Analytics?,
    model: ApplicationAccountViewModel?,
    showInBrowserCallback: (String) -> Unit,
    raceTimeData: RaceTimeData,
    onSetOverriddenRaceTimeData: (RaceTimeData) -> Unit,
) {
    val context = LocalContext.current
    // Holds the resource id of the last tapped row; 0 means nothing has been tapped yet. Both the
    // click dispatch and provider.Render read it.
    var selectedMenuItemResId by remember { mutableStateOf(0) }
    var showLogoutWarning by remember { mutableStateOf(false) }
    var showBatteryOptimization by remember { mutableStateOf(false) }
    var showDetail by remember { mutableStateOf(false) }
    // Until the config emits, this is null. Every blank-link check below compares null with true
    // and fails, so all rows are shown and the battery dialog has no URL.
    val globalConfig by userPreferences.globalConfigFlow().collectAsState(initial = null)
    // The save-log row stays hidden until the debug flow emits true.
    val showSaveLog by debugHelperPreferences.debugEnabledFlow().collectAsState(false)
    var showDeleteAccountWarning by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    // Handles the create-document result. Only RESULT_OK with a URI and an openable output stream
    // continues. The stream is handed to the extractor along with this screen's scope, or closed
    // right away when there is no extractor.
    val filePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.data?.let { uri ->
                    val outputStream = context.contentResolver.openOutputStream(uri)
                    if (outputStream != null) {
                        if (extractor != null) {
                            extractor.copyToDevice(scope, outputStream)
                        } else {
                            outputStream.close()
                        }
                    }
                }
            }
        },
    )
    menu?.let {
        Column(modifier = Modifier.background(Color.Black)) {
            // map is used only for iteration, and its result list is discarded.
            menu.groupItems.map {
                // Resolves the string id from the header name. getIdentifier returns 0 when no
                // string of that name exists, so each headerId must name an existing string
                // resource.
                val headerNameId = context.resources.getIdentifier(it.headerId, "string", context.packageName)
                Text(
                    context.getString(headerNameId).uppercase(Locale.getDefault()),
                    Modifier
                        .fillMaxWidth()
                        .background(DividerColor)
                        .padding(20.dp),
                    style = MaterialTheme.typography.body1
                )
                it.listItems.map { listItemId->
                    val listItemNameId = context.resources.getIdentifier(listItemId.itemId, "string", context.packageName)

                    // Items whose configured link is blank are hidden
                    if (listItemNameId == R.string.account_settings__label_terms &&
                        globalConfig?.policyUrls?.participation?.isBlank() == true
                    ){
                        // return@map skips only this item and continues with the next one.
                        return@map
                    }
                    if (listItemNameId == R.string.account_settings__label_privacy &&
                        globalConfig?.policyUrls?.privacy?.isBlank() == true
                    ) {
                        return@map
                    }
                    if (listItemNameId == R.string.account_settings__label_imprint &&
                        globalConfig?.policyUrls?.imprint?.isBlank() == true
                    ) {
                        return@map
                    }
                    if (listItemNameId == R.string.account_settings__contact_us_label &&
                        globalConfig?.contactForm?.url?.isBlank() == true
                    ) {
                        return@map
                    }
                    // The item id must name an existing string resource, just as the header id
                    // must.
                    val itemName = context.getString(listItemNameId)
                    ListItemView(itemName,listItemId.hasDetail,listItemId.warningColor, clickCallback = {
                        selectedMenuItemResId = listItemNameId
                        when (selectedMenuItemResId) {
                            // Only sets the flag. The dialog appears only if the config supplies a
                            // battery-optimization URL.
                            R.string.account_settings__account_settings_battery_optimization -> {
                                showBatteryOptimization = true
                            }
                            // Both ids open the system app-details screen for this package, built
                            // from a package URI.
                            R.string.account_settings__account_settings_label_terms,
                            R.string.account_settings__label_notification_preferences -> {
                                val intent = Intent().apply {
                                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    data = Uri.fromParts("package", context.packageName, null)
                                }
                                context.startActivity(intent)
                            }
                            // Opens the confirmation dialog instead of logging out directly.
                            R.string.account_settings__label_log_out -> {
                                showLogoutWarning = true
                            }
                            else -> showDetail = true
                        }
                    })
                }
            }

            // The version text is the label followed by a fixed literal, not a value read from
            // package info.
            val versionName = stringResource(R.string.account_settings__app_version_label) + " 6.3.2.0"

            ListItemView(
                versionName,
                false,
                false,
                modifier = Modifier.pointerInput(Unit) {
                    // A double tap toggles the persisted debug flag in a coroutine. The flag flows
                    // back through showSaveLog, which shows or hides the save-log row.
                    detectTapGestures(onDoubleTap = {
                        scope.launch { debugHelperPreferences.toggleDebugEnabled() }
                    })
                }
            )

            ExtraMenuItem(text = stringResource(R.string.account_settings__delete_account), clickCallback = {
                showDeleteAccountWarning = true
            })

            // Visible only while debug mode is on.
            if (showSaveLog) {
                ExtraMenuItem(
                    text = stringResource(R.string.debug_save_log),
                    clickCallback = {
                        filePickerLauncher.launch(Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            // CATEGORY_OPENABLE restricts the picker to documents that can be
                            // opened as streams, which openOutputStream in the result handler
                            // relies on. The MIME type and title only preset the new file.
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TITLE, "log")
                        })
                    },
                )
            }

            // Receives the possibly null global config together with analytics and the browser
            // callback.
            Box(modifier = Modifier.background(DividerColor)) {
                PartnershipFactory.Content(
                    Modifier.background(DividerColor),
                    globalConfig,
                    analytics,
                    showInBrowserCallback
                )
            }
        }
    }
    // Confirming clears all stored preferences through the manager in a coroutine. Dismissing only
    // resets the flag.
    if (showLogoutWarning) {
        DialogModalFactory.ConfirmDialog(
            title = stringResource(R.string.account_settings__title),
            description = stringResource(R.string.account_settings__description),
            confirmLabel = stringResource(R.string.account_settings__label_log_out),
            onConfirm = {
                //logout here
                scope.launch { manager?.clearAll() }

            },
            dismissLabel = stringResource(R.string.account_settings__button_label),
            onDismiss = { showLogoutWarning = false })
    }
    // Confirming calls deleteMe on the view model in a coroutine, which does nothing when model is
    // null.
    if (showDeleteAccountWarning) {
        DialogModalFactory.ConfirmDialog(
            title = stringResource(R.string.account_settings__account_settings_title),
            description = stringResource(R.string.account_settings__account_settings_description),
            confirmLabel = stringResource(R.string.account_settings__delete_account),
            onConfirm = {
                scope.launch { model?.deleteMe() }
            },
            dismissLabel = stringResource(R.string.account_settings__button_label),
            onDismiss = { showDeleteAccountWarning = false })

    }

    // The flag can be true while nothing is shown, when the config or its URL is null. Closing the
    // web view resets the flag.
    if (showBatteryOptimization){
        globalConfig?.appUrls?.batteryOptimization?.url?.let {
            WebViewDialog(R.string.account_settings__account_settings_battery_optimization,
                it,
                { showBatteryOptimization = false })
        }
    }
    // Renders the detail for the stored resource id; the provider's close callback resets
    // showDetail.
    if (showDetail && provider != null){
        provider.Render(selectedMenuItemResId) { showDetail = false }
    }
}

/**
 * Previews a single ListItemView with a detail arrow inside the app's colour palette and
 * typography.
 */
@Preview
@Composable
fun SettingContentPreview() {
    MaterialTheme(colors = AppColorPalette, typography = AppTypography) {
        ListItemView(itemText = "Settings", hasDetail = true)
    }
}
