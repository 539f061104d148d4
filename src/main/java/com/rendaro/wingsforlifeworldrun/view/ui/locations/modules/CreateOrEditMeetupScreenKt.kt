/*
 * Runs the form for creating a new meetup or editing an existing one. Each field lives in its own
 * remembered state, prefilled from MeetupDetails when editing. Derived states compare these fields
 * with their loaded values to find unsaved changes and to decide when the form is complete. The
 * action button turns the fields into a MeetupRequest and hands it to the create or update
 * callback; a failure effect from data.locationsAction then opens a dialog that can retry. A back
 * press asks through a bottom sheet before changes are dropped, and helper composables draw the
 * header, the Places start point picker, the date and time pickers and the numeric fields with a
 * unit dropdown.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.app.TimePickerDialog
import android.text.format.DateFormat

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import coil.compose.AsyncImage

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.formatMinutesSeconds
import com.rendaro.wingsforlifeworldrun.domain.util.parsePace
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingPoint
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import com.rendaro.wingsforlifeworldrun.model.connect.TrainingConfig
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsEffect
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.widget.PlaceAutocomplete
import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import java.time.ZoneId
import com.rendaro.wingsforlifeworldrun.domain.util.parseZonedDateTime
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.CustomTextField
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

import kotlinx.coroutines.launch

import meetup.MeetupDetails

// Declare a constant representing the size of the photo
private val photoSize = 100.dp

// Joins both pace parts with ':', or returns an empty string when both parts are empty
private fun formatDuration(durationHour: MutableState<String>, durationMinute: MutableState<String>): String {
    // Example: hour "5" and minute "30" give "5:30", and hour "5" with minute "" gives "5:". Only
    // when both parts are empty is the joined text exactly ":", and that becomes "".
    return "${durationHour.value}:${durationMinute.value}".takeIf { it != ":" } ?: ""
}

/**
 * Works in two modes chosen by meetupDetailsDTO: null means a new meetup, and non-null means its
 * values prefill the form and saving calls onUpdatingMeetup. isSaving disables the action button
 * and shows its loading state. onActionTaken is called once a failure effect has been shown.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CreateOrEditMeetupScreen(
    data: LocationsTabData,
    meetupDetailsDTO: MeetupDetails?,
    isPreview: Boolean,
    isSaving: Boolean,
    onBackClicked: () -> Unit,
    onActionTaken: () -> Unit,
    onCreatingMeetup: (MeetupRequest) -> Unit,
    onUpdatingMeetup: (MeetupRequest, dateChanged: Boolean) -> Unit,
    onDeletingMeetup: (MeetupDetails?) -> Unit,
    onSnack: (String?) -> Unit
) {
    // Showing and hiding the bottom sheet are suspend calls, so the back handler, back button and
    // sheet buttons all launch them in this scope.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The focus manager. Fields call it to move focus down on Next or to clear focus before a
    // picker or the save opens.
    val focusRequester = LocalFocusManager.current
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The dialog flags and the failure message use rememberSaveable, so they survive activity
    // recreation; the form fields below use plain remember.
    val showMeetupCreationOrUpdateFailedDialog: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    val showMeetupCreationOrUpdateFailedDialogMessage = rememberSaveable { mutableStateOf("") }
    val showDeleteMeetupConfirmationDialog: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    // Start date of the meetup when the screen is opened
    val initialStartDate = remember {
        // An edited meetup starts at its first upcoming date. The parsed zoned time is cut to its
        // own local wall-clock time and to whole minutes, so seconds can't create a difference
        // from the picker's value.
        val meetupUpcomingDate = meetupDetailsDTO?.upcomingDates?.firstOrNull()?.date
            ?.let { it.parseZonedDateTime(true).toLocalDateTime() }
            ?.truncatedTo(ChronoUnit.MINUTES)

        // A new meetup defaults to the next full hour. Example: at 14:37 the time becomes 15:37
        // after adding an hour and then 15:00 after withMinute(0).
        mutableStateOf(
            meetupUpcomingDate ?: LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).plusHours(1).withMinute(0)
        )
    }
    // Name and description start from the loaded meetup or empty. hasNewChanges compares them with
    // the DTO's values.
    val meetupName = remember {
        mutableStateOf(meetupDetailsDTO?.meetup?.name ?: "")
    }
    val meetupDesc = remember {
        mutableStateOf(meetupDetailsDTO?.meetup?.description ?: "")
    }
    // Picked start point of the meetup: its name and position
    val startPoint = remember { mutableStateOf<String?>(null) }
    // Coordinates of the place picked in StartPointInputField. They become the request's
    // MeetingPoint. When this is null, an edited meetup keeps its stored meeting point.
    val startPointLocation = remember { mutableStateOf<LatLng?>(null) }
    // Held as text because it is edited in a number field. isFormComplete needs it to parse as an
    // Int, and the request converts it with toInt().
    val maxParticipants = remember {
        mutableStateOf(meetupDetailsDTO?.meetup?.participantLimit?.toString() ?: "")
    }
    // The editable start. It is kept apart from initialStartDate so that both hasNewChanges and
    // the update callback can tell whether the date or time moved.
    val selectedStartDate = remember { mutableStateOf(initialStartDate.value) }
    // Distance for the meetup in user preference units
    val initialDistance = remember {
        // Stored metres become whole kilometres or miles, chosen by the user's setting; toInt()
        // drops the fraction. Example: 10500 m gives 10.5 km, shown as "10", or 6.52 mi, shown as
        // "6".
        mutableStateOf(meetupDetailsDTO?.meetup?.trainingConfig?.let {
            (it.distance / (if (data.config.isDistanceInKm) 1000.0 else 1609.0)).toInt().toString()
        })
    }
    // Empty when creating. Otherwise it holds the rounded text above, which the save compares with
    // to decide whether to keep the exact stored metres.
    val meetupDistance = remember { mutableStateOf(initialDistance.value ?: "") }
    // Pace for the meetup in user preference units
    val initialPace = remember {
        mutableStateOf(meetupDetailsDTO?.meetup?.trainingConfig?.let {
            // The stored seconds per kilometre are formatted for the user's unit by the shared
            // helper. The result is null when creating.
            it.secondsPerKm.formatMinutesSeconds(data.config.isDistanceInKm)
        })
    }
    val distanceMeasurementTitle = remember {
        // The selected unit is stored as a string resource id. The same id is the dropdown label,
        // and comparing it with the kilometres id is how the range check and the save pick metric
        // or imperial.
        mutableIntStateOf(if (data.config.isDistanceInKm) R.string.demo_run_run_data__distance_kilometers else R.string.demo_run_run_data__distance_miles)
    }
    val durationHour = remember {
        // The loaded pace is split at its colon into two text parts. The Pace field shows them
        // joined again by formatDuration.
        mutableStateOf(initialPace.value?.substringBefore(":") ?: "")
    }
    val durationMinute: MutableState<String> = remember {
        mutableStateOf(initialPace.value?.substringAfter(":") ?: "")
    }
    // The current local day as UTC-midnight epoch millis, the form the date picker uses. It keys
    // the validator so a new validator is built when that day changes.
    // The server's time: the device clock corrected by the network time offset.
    val currentDate = java.time.ZonedDateTime.now().plusNanos(data.config.offsetFromBootTime * 1_000_000)
    val excludeDatesBefore = currentDate.toLocalDate()
        .atStartOfDay(ZoneOffset.UTC)
        .toInstant()
        .toEpochMilli()
    val dateValidator = remember(excludeDatesBefore) {
        // Receives UTC-midnight millis from the date picker and rejects every day before the
        // current local day. The validator is Parcelable so the picker can be restored.
        mutableStateOf<CalendarConstraints.DateValidator>(DateValidatorPointForward.from(excludeDatesBefore))
    }
    // True if at least one field differs from its initial value
    val hasNewChanges by remember {
        // For a new meetup, any filled field or any moved start counts as a change. For an edit,
        // each field is compared with its loaded value. A picked start point always counts,
        // because the start point field is never prefilled.
        derivedStateOf {
            if (meetupDetailsDTO == null) {
                meetupName.value.isNotEmpty() ||
                        startPoint.value != null ||
                        meetupDesc.value.isNotEmpty() ||
                        maxParticipants.value.isNotEmpty() ||
                        selectedStartDate.value != initialStartDate.value ||
                        meetupDistance.value.isNotEmpty() ||
                        formatDuration(durationHour, durationMinute).isNotEmpty()
            } else {
                meetupName.value != meetupDetailsDTO.meetup.name ||
                        startPoint.value != null ||
                        meetupDesc.value != meetupDetailsDTO.meetup.description ||
                        maxParticipants.value != meetupDetailsDTO.meetup.participantLimit.toString() ||
                        selectedStartDate.value != initialStartDate.value ||
                        meetupDistance.value != initialDistance.value.orEmpty() ||
                        formatDuration(durationHour, durationMinute) != initialPace.value.orEmpty()
            }
        }
    }
    val isFormComplete by remember {
        derivedStateOf {
            // Every text field must be filled; participants must parse as an Int; the pace must
            // pass isDistanceInRange; and an edit must differ from the loaded values. The start is
            // given to the validator as UTC millis of its wall-clock time, so any time on the
            // current day passes. A start point is needed only when creating, because an edit
            // falls back to its stored meeting point.
            meetupName.value.isNotBlank() &&
                    meetupDesc.value.isNotBlank() &&
                    (meetupDetailsDTO != null || startPoint.value != null) &&
                    maxParticipants.value.toIntOrNull() != null &&
                    dateValidator.value.isValid(selectedStartDate.value.atZone(ZoneOffset.UTC).toInstant().toEpochMilli()) &&
                    meetupDistance.value.isNotEmpty() &&
                    isDistanceInRange(distanceMeasurementTitle, durationHour, durationMinute) &&
                    (meetupDetailsDTO == null || hasNewChanges)
        }
    }
    // rememberUpdatedState keeps one holder whose value is the lambda from the latest composition.
    // The button and the failure dialog's retry therefore call a closure that holds the current
    // DTO, data and callbacks. Hiding the keyboard and the failure dialog comes first, so a retry
    // starts with no dialog showing.
    val createOrUpdateMeetup by rememberUpdatedState<() -> Unit>(newValue = {
        keyboardController?.hide()
        showMeetupCreationOrUpdateFailedDialog.value = false
        // The form in the request's units: metres, seconds per kilometre, the start as an instant.
        // An edited meetup keeps its meeting point unless another was picked, and its distance and
        // pace where the form shows them as loaded (the form rounds them to the user's unit).
        val isMetric = distanceMeasurementTitle.intValue == R.string.demo_run_run_data__distance_kilometers
        val meetingPoint = startPointLocation.value?.let { MeetingPoint(it.latitude, it.longitude) }
            ?: meetupDetailsDTO?.meetup?.meetingPoint
        val loaded = meetupDetailsDTO?.meetup?.trainingConfig?.takeIf { isMetric == data.config.isDistanceInKm }
        if (meetingPoint != null) {
            // Distance keeps the stored metres only while its text is unchanged and the unit
            // matches the user's setting. Otherwise the text is multiplied by 1000 or 1609 and
            // truncated: "5" in miles gives 8045, and text that does not parse gives 0. The pace
            // follows the same rule through parsePace. The start is read in the device zone and
            // sent as an ISO-8601 instant string.
            val request = MeetupRequest(
                name = meetupName.value,
                description = meetupDesc.value,
                participantLimit = maxParticipants.value.toInt(),
                meetingPoint = meetingPoint,
                trainingConfig = TrainingConfig(
                    distance = loaded?.distance?.takeIf { meetupDistance.value == initialDistance.value }
                        ?: ((meetupDistance.value.toDoubleOrNull() ?: 0.0) * (if (isMetric) 1000 else 1609)).toInt(),
                    secondsPerKm = loaded?.secondsPerKm?.takeIf { formatDuration(durationHour, durationMinute) == initialPace.value }
                        ?: parsePace(formatDuration(durationHour, durationMinute), isMetric)
                ),
                dates = listOf(MeetingDate(selectedStartDate.value.atZone(ZoneId.systemDefault()).toInstant().toString()))
            )
            // When no meeting point exists, no request is built and neither callback runs.
            // isFormComplete keeps the button disabled in that case when creating.
            if (meetupDetailsDTO == null) {
                onCreatingMeetup(request)
            } else {
                // The second argument tells the caller whether the start date or time was changed.
                onUpdatingMeetup(request, selectedStartDate.value != initialStartDate.value)
            }
        }
    })
    // A failed creation or update reopens the failure dialog with the message it gave; the
    // action is then taken.
    LaunchedEffect(data.locationsAction) {
        // The effect restarts whenever locationsAction changes. Any effect other than a creation
        // or update failure leaves this effect without doing anything.
        val failure = data.locationsAction as? LocationsEffect.MeetupCreationOrUpdateFailed ?: return@LaunchedEffect
        // A null message is stored as empty. The dialog below then shows its generic text with a
        // retry button instead of the server message.
        showMeetupCreationOrUpdateFailedDialogMessage.value = failure.message.orEmpty()
        showMeetupCreationOrUpdateFailedDialog.value = true
        // Reporting the action as taken lets the caller clear it, so the same failure is not shown
        // again.
        onActionTaken()
    }
    // The order matters. An open sheet is closed first, unsaved changes open the discard sheet,
    // and only a form with no changes leaves at once.
    BackHandler {
        coroutineScope.launch {
            when {
                modalBottomSheetState.isVisible -> modalBottomSheetState.hide()
                hasNewChanges -> modalBottomSheetState.show()
                else -> onBackClicked()
            }
        }
    }
    // The sheet content is the discard prompt. The screen itself is the top bar plus a scrolling
    // form.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetContent = {
            DismissBottomSheetContent(
                title = stringResource(id = R.string.discard_changes_dialog_title),
                onDiscardChangesClicked = {
                    coroutineScope.launch {
                        // The hide is awaited before leaving, so the sheet has closed by the time
                        // onBackClicked runs.
                        modalBottomSheetState.hide()
                        onBackClicked()
                    }
                },
                onKeepEditingClicked = {
                    coroutineScope.launch { modalBottomSheetState.hide() }
                }
            )
        },
        content = {
            Column(Modifier.fillMaxSize()) {
                // The title depends on the mode. The delete action is added only when editing an
                // existing meetup.
                TopBoxWithText(
                    titleText = stringResource(
                        id = if (meetupDetailsDTO == null) R.string.new_meetup_title else R.string.meetup_menu_label
                    ),
                    startContent = {
                        BackButton {
                            // Matches the system back path, except that this button never has an
                            // open sheet to close first.
                            if (hasNewChanges) coroutineScope.launch { modalBottomSheetState.show() }
                            else onBackClicked()
                        }
                    },
                    actionContent = {
                        if (meetupDetailsDTO != null)
                            Text(
                                text = stringResource(id = R.string.workout_settings_popup_button),
                                modifier = Modifier
                                    .clickable { showDeleteMeetupConfirmationDialog.value = true }
                                    .padding(start = 12.dp)
                            )
                    }
                )
                // weight(1f) gives the list all height left under the top bar, so the whole form
                // scrolls.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    item {
                        // The header previews the name and description as they are typed. It is
                        // given an empty image path, and the preview flag decides the creator
                        // styling.
                        PhotoHeader(
                            config = data.config.globalConfig,
                            isCreator = isPreview,
                            imagePath = "",
                            title = meetupName.value,
                            description = meetupDesc.value,
                        )
                    }
                    item {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // Name field. Every keystroke writes the state, which updates the
                            // header and both derived states.
                            CustomTextField(
                                value = meetupName.value,
                                onValueChange = { meetupName.value = it },
                                placeholder = { Text(text = stringResource(id = R.string.new_meetup_title_hint)) },
                            )
                            // Description field, handled the same way as the name.
                            CustomTextField(
                                value = meetupDesc.value,
                                onValueChange = { meetupDesc.value = it },
                                placeholder = { Text(text = stringResource(id = R.string.new_meetup_description_hint)) },
                            )
                            // Shows only a place picked in this session. When editing, the hint is
                            // shown until a new place is chosen. A search that ends without a
                            // place sets both name and location back to null.
                            StartPointInputField(
                                fieldName = "Start point",
                                value = startPoint.value.orEmpty(),
                                hint = stringResource(id = R.string.preview_start_point_hint),
                                onClick = {
                                    // Clear all popups
                                    focusRequester.clearFocus()
                                    keyboardController?.hide()
                                },
                                onPlaceSelected = { place ->
                                    startPoint.value = place?.displayName
                                    startPointLocation.value = place?.location
                                }
                            )
                            // No categories and a null valueChanged, so the unit label cannot be
                            // tapped. The identity label on the empty category shows no text.
                            TypeSelectorInputField(
                                value = maxParticipants.value,
                                fieldName = "Participants",
                                hint = "",
                                selectedCategory = "",
                                categories = emptyList(),
                                visualTransformation = VisualTransformation.None,
                                textFieldValueChanged = { maxParticipants.value = it },
                                valueChanged = null,
                                categoryLabel = { it },
                                onNext = { focusRequester.moveFocus(FocusDirection.Down) }
                            )
                            // Switching units changes only how the typed number is read. The text
                            // is not converted, so "10" means 10 km or 10 mi at save time and in
                            // the pace range check.
                            TypeSelectorInputField(
                                value = meetupDistance.value,
                                fieldName = "Distance",
                                hint = "",
                                selectedCategory = distanceMeasurementTitle.intValue,
                                categories = listOf(
                                    R.string.demo_run_run_data__distance_kilometers,
                                    R.string.demo_run_run_data__distance_miles
                                ),
                                visualTransformation = VisualTransformation.None,
                                textFieldValueChanged = { meetupDistance.value = it },
                                valueChanged = { distanceMeasurementTitle.intValue = it },
                                categoryLabel = { context.getString(it) },
                                onNext = { focusRequester.moveFocus(FocusDirection.Down) }
                            )
                            // The pace is typed as one text and split at the first colon. Example:
                            // "5:30" stores "5" and "30", while text with no colon goes entirely
                            // to the hour part with an empty minute part. Next clears focus and
                            // hides the keyboard, because this is the last typed field.
                            TypeSelectorInputField(
                                value = formatDuration(durationHour, durationMinute),
                                fieldName = "Pace",
                                hint = "",
                                selectedCategory = distanceMeasurementTitle.intValue,
                                categories = emptyList(),
                                visualTransformation = VisualTransformation.None,
                                textFieldValueChanged = { change ->
                                    durationHour.value = change.substringBefore(":")
                                    durationMinute.value = change.substringAfter(":", "")
                                },
                                valueChanged = null,
                                categoryLabel = { context.getString(it) },
                                onNext = {
                                    focusRequester.clearFocus()
                                    keyboardController?.hide()
                                }
                            )
                            // Both pickers return a whole LocalDateTime, so the date and time
                            // callbacks write the same state.
                            StartDateTimeInputField(
                                startDate = selectedStartDate.value,
                                startDateValidator = dateValidator.value,
                                startDateChanged = { selectedStartDate.value = it },
                                startTimeChanged = { selectedStartDate.value = it },
                            )
                        }
                    }
                    item {
                        // The label follows the mode. The button is enabled only when the form is
                        // complete and no save is running, which blocks double submits.
                        ActionButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .navigationBarsPadding()
                                .padding(24.dp),
                            text = stringResource(id = if (meetupDetailsDTO != null) R.string.meetup_menu_label else R.string.new_meetup_title),
                            enabled = isFormComplete && !isSaving,
                            isLoading = isSaving,
                            onClick = {
                                focusRequester.clearFocus()
                                keyboardController?.hide()
                                createOrUpdateMeetup()
                            }
                        )
                    }
                }
            }
        }
    )
    // An empty message means a generic failure, so the dialog offers a retry through
    // createOrUpdateMeetup. A message from the server is shown as it is, with a dismiss label, and
    // confirming it does nothing here.
    if (showMeetupCreationOrUpdateFailedDialog.value) {
        // Show meetup creation failed dialog
        val isClickableContent = showMeetupCreationOrUpdateFailedDialogMessage.value.isEmpty()
        ConfirmationDialog(
            title = stringResource(R.string.launch_failure_title),
            text = if (isClickableContent) stringResource(R.string.launch_failure_content)
            else showMeetupCreationOrUpdateFailedDialogMessage.value,
            confirmText = if (isClickableContent) {
                // Retry label, used for the generic case.
                stringResource(R.string.launch_failure_button_label)
            } else {
                // Dismiss label, used when a server message is shown.
                stringResource(R.string.race_day_end_run_share__button_label_dismiss)
            },
            onConfirm = {
                if (isClickableContent) createOrUpdateMeetup()
            },
            onDismiss = {
                showMeetupCreationOrUpdateFailedDialog.value = false
            }
        )
    }
    // Confirming passes the loaded details to the caller. This dialog exists only in edit mode,
    // because the delete action is shown only then.
    if (showDeleteMeetupConfirmationDialog.value) {
        // Ask before deleting the meetup
        ConfirmationDialog(
            title = stringResource(R.string.delete_meetup_popup_title),
            text = stringResource(R.string.delete_meetup_popup_description),
            confirmText = stringResource(R.string.delete_meetup_popup_button),
            dismissText = stringResource(R.string.account_settings__button_label),
            onConfirm = {
                onDeletingMeetup(meetupDetailsDTO)
            },
            onDismiss = {
                showDeleteMeetupConfirmationDialog.value = false
            }
        )
    }
}

/**
 * Draws the discard prompt for the bottom sheet: a centred title, a thin divider and two
 * full-width rows, one to discard and one to keep editing. It only forwards the taps; the caller
 * hides the sheet and navigates.
 */
@Composable
fun DismissBottomSheetContent(
    title: String,
    onDiscardChangesClicked: () -> Unit,
    onKeepEditingClicked: () -> Unit,
) {
    val extraLargePadding = 24.dp
    Column {
        // A local helper so both rows share one layout: 56dp tall and fully clickable, with a 32dp
        // icon slot and a label given as a string resource id that fills the rest of the row.
        @Composable
        fun BottomSheetItemRow(icon: ImageVector, text: Int, onClick: () -> Unit) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clickable { onClick() }
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.width(32.dp),
                    tint = ThemeColors.textWhite
                )
                Text(
                    text = stringResource(id = text),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .weight(1f),
                    style = MaterialTheme.typography.body1
                )
            }
        }

        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = extraLargePadding, vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(color = ThemeColors.textSecondary),
        )
        Divider(
            color = ThemeColors.surfaceNeutral,
            thickness = 0.5.dp
        )

        Spacer(modifier = Modifier.height(10.dp))

        BottomSheetItemRow(
            icon = Icons.Outlined.Delete,
            text = R.string.discard_changes,
            onClick = onDiscardChangesClicked
        )

        BottomSheetItemRow(
            icon = Icons.Outlined.Edit,
            text = R.string.keep_editing,
            onClick = onKeepEditingClicked,
        )

        Spacer(modifier = Modifier.height(extraLargePadding))
    }
}

/**
 * Centres a round 100dp image above the title and description. For the creator it adds a coloured
 * ring and a captain badge at the image's bottom end. The image URL is built by GlobalConfig; with
 * a null config the model is null.
 */
@Composable
fun PhotoHeader(
    config: GlobalConfig?,
    isCreator: Boolean,
    imagePath: String,
    title: String,
    description: String
) {
    // The URL is requested in pixels that match the displayed size. Example: at density 2.75,
    // 100dp becomes 275 px for both width and height.
    val photoSizePx = LocalDensity.current.run { photoSize.toPx() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 33.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.padding(bottom = 15.dp)) {
            AsyncImage(
                model = config?.buildFitUrl(photoSizePx.toInt(), photoSizePx.toInt(), imagePath),
                contentDescription = null,
                modifier = Modifier
                    .size(photoSize)
                    .border(5.dp, if (isCreator) ThemeColors.color792555 else Color.Transparent, CircleShape)
                    .clip(CircleShape)
                    .background(ThemeColors.black)
            )
            // The badge is drawn after the image inside the Box, so it sits on top of it at the
            // bottom-end corner.
            if (isCreator) {
                Image(
                    painter = painterResource(id = R.drawable.ic_captain_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.BottomEnd)
                )
            }
        }
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.h3
        )
        Text(
            text = description,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

// Checks that the entered pace lies between the lower and upper limit of the selected unit
private fun isDistanceInRange(
    title: MutableIntState,
    durationHour: MutableState<String>,
    durationMinute: MutableState<String>
): Boolean {
    // Despite the name, this checks the pace, not the distance. The bounds follow the selected
    // unit, not the user's saved setting.
    val isDistanceMetric = title.intValue == R.string.demo_run_run_data__distance_kilometers
    val lower = if (isDistanceMetric) "3" else "6"
    val upper = if (isDistanceMetric) "10" else "16"
    // The bounds are written in the same colon form as the pace field and pass through the same
    // parser, so all three values are compared in the parser's units.
    val lowerThreshold = parsePace(lower + ":00", isDistanceMetric)
    val upperThreshold = parsePace(upper + ":00", isDistanceMetric)
    val parsedNow = parsePace(formatDuration(durationHour, durationMinute), isDistanceMetric)
    return lowerThreshold <= parsedNow && parsedNow <= upperThreshold
}

/**
 * Shows the start as two buttons, a date button and a time button, each opening its own picker.
 * Every change is returned as a full LocalDateTime built from the current start. The validator
 * limits which days the date picker offers.
 */
@Composable
private fun StartDateTimeInputField(
    startDate: LocalDateTime,
    startDateValidator: CalendarConstraints.DateValidator,
    startDateChanged: (LocalDateTime) -> Unit,
    startTimeChanged: (LocalDateTime) -> Unit,
) {
    val context = LocalContext.current
    // If user device uses the 24 hr time format
    val isUserTheDefaultTimeFormat = remember { mutableStateOf(DateFormat.is24HourFormat(context)) }

    // The date picker is given the start's wall-clock time as UTC millis. The day it returns is
    // read back in UTC and combined with the old time of day. Example: a start at 18:30 moved to
    // another day stays at 18:30. Showing the picker needs the context to be a FragmentActivity.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.new_meetup_title_start).uppercase(Locale.getDefault()),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.subtitle2
        )

        // Start Day Input Button
        TextButton(
            onClick = {
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setSelection(startDate.atZone(ZoneOffset.UTC).toInstant().toEpochMilli())
                    .setCalendarConstraints(
                        CalendarConstraints.Builder().setValidator(startDateValidator).build()
                    )
                    .build()
                picker.addOnPositiveButtonClickListener { millis ->
                    startDateChanged(
                        Instant.ofEpochMilli(millis)
                            .atZone(ZoneOffset.UTC)
                            .toLocalDate()
                            .atTime(startDate.toLocalTime())
                    )
                }
                picker.show((context as FragmentActivity).supportFragmentManager, null)
            },
            colors = ButtonDefaults.textButtonColors(backgroundColor = ThemeColors.color232329),
            contentPadding = PaddingValues(12.dp, 7.dp),
        ) {
            // The date label shows the weekday name in full in the device locale, followed by
            // day.month.year.
            Text(
                text = startDate.format(
                    DateTimeFormatter.ofPattern("EEEE, dd.MM.yyyy", Locale.getDefault())
                )
            )
        }
        // Start Time Input Button
        TextButton(
            onClick = {
                TimePickerDialog(
                    context,
                    { _, hour, minute -> startTimeChanged(startDate.withHour(hour).withMinute(minute)) },
                    startDate.hour,
                    startDate.minute,
                    isUserTheDefaultTimeFormat.value
                ).show()
            },
            modifier = Modifier.padding(start = 6.dp),
            colors = ButtonDefaults.textButtonColors(backgroundColor = ThemeColors.color232329),
            contentPadding = PaddingValues(12.dp, 7.dp),
        ) {
            // Locale.ENGLISH fixes the AM/PM marker. Example: 18:05 shows as "18:05" in 24-hour
            // mode and as "06:05 PM" otherwise.
            Text(
                text = startDate.format(
                    DateTimeFormatter.ofPattern(if (isUserTheDefaultTimeFormat.value) "HH:mm" else "hh:mm a", Locale.ENGLISH)
                )
            )
        }
    }
}

/**
 * A clickable row showing the chosen place or the hint. A tap opens the Places autocomplete
 * screen. A chosen prediction is then fetched as a Place with its ID, display name and location,
 * and passed to onPlaceSelected.
 */
@Composable
private fun StartPointInputField(
    fieldName: String,
    value: String,
    hint: String,
    onClick: () -> Unit,
    onPlaceSelected: (Place?) -> Unit
) {
    val context = LocalContext.current

    // The autocomplete answers with a prediction, whose place is then fetched with its name and
    // position; a search that gives no place clears the chosen start point.
    val placeSearcherLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val prediction = result.data?.let { PlaceAutocomplete.getPredictionFromIntent(it) }
        // Only an OK result carrying a prediction leads to a fetch. A cancel, or any other result,
        // sends null, which clears the start point.
        if (result.resultCode == Activity.RESULT_OK && prediction != null) {
            val request = FetchPlaceRequest.newInstance(
                prediction.placeId,
                listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION)
            )
            // The fetch is asynchronous, so onPlaceSelected runs later, from the success listener,
            // with the fetched place.
            Places.createClient(context).fetchPlace(request).addOnSuccessListener { onPlaceSelected(it.place) }
        } else {
            // Runs right away, with no fetch.
            onPlaceSelected(null)
        }
    }

    Row(
        modifier = Modifier
            .clickable {
                // The caller's onClick runs first, clearing focus and the keyboard before the
                // autocomplete screen opens.
                onClick()
                // Places is set up lazily on the first tap, with the application context, the key
                // from resources and the device locale. Later taps skip this because the client
                // reports it is already initialized.
                if (!Places.isInitialized()) {
                    Places.initializeWithNewPlacesApiEnabled(context.applicationContext, context.getString(R.string.google_service_key), Locale.getDefault())
                }
                placeSearcherLauncher.launch(PlaceAutocomplete.IntentBuilder().build(context))
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = fieldName.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                text = value.takeUnless { it.isBlank() } ?: hint,
                style = MaterialTheme.typography.body1.copy(
                    color = if (value.isNotBlank()) ThemeColors.textWhite
                    else ThemeColors.textSecondary
                )
            )
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = ThemeColors.greyB4B4B4
        )
    }
}

/**
 * A numeric text field with a label, followed by a category label that works as a dropdown only
 * when valueChanged is non-null. T is whatever the caller uses as a category, such as a string
 * resource id; categoryLabel turns it into display text.
 */
@Composable
private fun <T> TypeSelectorInputField(
    value: String,
    fieldName: String,
    hint: String,
    selectedCategory: T,
    categories: List<T>,
    visualTransformation: VisualTransformation,
    textFieldValueChanged: (String) -> Unit,
    valueChanged: ((T) -> Unit)?,
    categoryLabel: (T) -> String,
    onNext: () -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // Whether the dropdown is open. It is local to this field, so each field's menu opens and
    // closes on its own.
    var showingTypes by remember {
        mutableStateOf(false)
    }

    @Composable
    fun CategoryDropDown(expanded: Boolean, onDismiss: () -> Unit, onClick: (T) -> Unit) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismiss,
            modifier = Modifier.wrapContentWidth()
        ) {
            categories.forEach { category ->
                DropdownMenuItem(onClick = { onClick(category) }) {
                    Text(text = categoryLabel(category))
                }
            }
        }
    }

    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .weight(1f)
        ) {
            Text(
                text = fieldName.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2
            )
            Row {
                // Forces a number keyboard with a Next action. Next runs the caller's onNext,
                // which either moves focus down or closes the keyboard.
                CustomTextField(
                    value = value,
                    onValueChange = textFieldValueChanged,
                    modifier = Modifier.padding(top = 4.dp),
                    textStyle = MaterialTheme.typography.body1,
                    placeholder = { Text(text = hint) },
                    visualTransformation = visualTransformation,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = { onNext() }),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Unspecified,
                        cursorColor = ThemeColors.textWhite,
                        focusedIndicatorColor = Color.Unspecified,
                        unfocusedIndicatorColor = Color.Unspecified
                    ),
                )
            }
        }
        // The tap is enabled only when the caller can take a new category. Focus is cleared first
        // so the keyboard does not cover the menu.
        Row(
            modifier = Modifier
                .clickable(enabled = valueChanged != null) {
                    // Clear focus and show the types
                    focusManager.clearFocus()
                    showingTypes = true
                }
                .padding(start = 8.dp)
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = categoryLabel(selectedCategory),
                modifier = Modifier.wrapContentWidth(),
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.textSecondary)
            )
            // The arrow appears only when the dropdown can be opened, matching the clickable
            // condition above.
            if (valueChanged != null) {
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = "",
                    tint = ThemeColors.greyB4B4B4
                )
            }
        }
        // The menu is placed in its own Box at the end of the row, which anchors where it opens. A
        // choice is forwarded to the caller and then closes the menu.
        Box {
            CategoryDropDown(
                expanded = showingTypes,
                onDismiss = { showingTypes = false },
                onClick = {
                    valueChanged?.invoke(it)
                    showingTypes = false
                }
            )
        }
    }
}
