/*
 * Renders the post-run result screen as Compose UI, in one of two layouts chosen by isTrainingRun:
 * a training run with an editable name and a projected-distance estimate, or a race with a fixed
 * title, a description and a confetti overlay. RunResultContent is the public entry point; it lays
 * out the header, a static map of the track and action buttons, then hands the statistics to
 * RaceInformationContent or TrainingRunInformationContent. Those two build their cells from
 * RunDataView, whose text reports overflow through a callback. That callback runs one of the
 * shrink helpers on font-size states shared by every cell, so an overflow in one cell shrinks the
 * text in all of them. The map height is measured once by layout and then fixed, and the camera is
 * refitted to the track once the map has a size.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.FractionalPrecision
import com.rendaro.wingsforlifeworldrun.domain.util.SplitTimes
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceDefault
import com.rendaro.wingsforlifeworldrun.domain.util.formatDuration
import com.rendaro.wingsforlifeworldrun.domain.util.formatPace
import com.rendaro.wingsforlifeworldrun.domain.util.isOverOneHour
import com.rendaro.wingsforlifeworldrun.domain.util.roundHalfUp
import com.rendaro.wingsforlifeworldrun.domain.util.safeDivide
import com.rendaro.wingsforlifeworldrun.view.theme.AccentColor
import com.rendaro.wingsforlifeworldrun.view.theme.CaptionTextStyle
import com.rendaro.wingsforlifeworldrun.view.theme.DividerColor
import com.rendaro.wingsforlifeworldrun.view.theme.PrimaryTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.SaveButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.SecondaryTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.ShareButtonColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CustomTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextOverflowReporter
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.getLocalizedStringByFlag
import com.rendaro.wingsforlifeworldrun.view.ui.common.getTimePattern
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Lower bound for the map container height in RunResultContent, which compares it against the
 * measured height after converting that height to dp.
 */
private val minContentWidth = 150.dp

// Reduces each font size by 10% unless it has already reached its minimum.
private fun shrinkThreeTextsToFit(
    firstMinFontSize: TextUnit,
    secondMinFontSize: TextUnit,
    thirdMinFontSize: TextUnit,
    firstFontSize: MutableState<TextUnit>,
    secondFontSize: MutableState<TextUnit>,
    thirdFontSize: MutableState<TextUnit>
) {
    // The test is strictly greater than the minimum, so a size just above the minimum can still
    // drop below it once; e.g. min 10sp and current 10.5sp gives 9.45sp, after which further calls
    // leave it alone. Each call shrinks by a single step, so repeated overflow reports shrink the
    // text step by step.
    if (firstFontSize.value > firstMinFontSize) {
        firstFontSize.value = firstFontSize.value * 0.9
    }
    if (secondFontSize.value > secondMinFontSize) {
        secondFontSize.value = secondFontSize.value * 0.9
    }
    if (thirdFontSize.value > thirdMinFontSize) {
        thirdFontSize.value = thirdFontSize.value * 0.9
    }
}

// Reduces each font size by 10% unless it has already reached its minimum.
private fun shrinkTwoTextsToFit(
    firstMinFontSize: TextUnit,
    secondMinFontSize: TextUnit,
    firstFontSize: MutableState<TextUnit>,
    secondFontSize: MutableState<TextUnit>
) {
    // The same one-step rule as the three-text helper: e.g. 20sp becomes 18sp, then 16.2sp, and so
    // on until a value at or below its minimum is reached.
    if (firstFontSize.value > firstMinFontSize) {
        firstFontSize.value = firstFontSize.value * 0.9
    }
    if (secondFontSize.value > secondMinFontSize) {
        secondFontSize.value = secondFontSize.value * 0.9
    }
}

/**
 * Shows three equal-width race cells: distance, average pace and elapsed time, separated by
 * vertical dividers. All cells read the same two size states and call the same shrink helper, so
 * any cell that overflows shrinks the data and label text of every cell together. The font-size
 * defaults are dimension resources converted to sp with the current density. The minimums stop the
 * shrinking.
 */
@Composable
private fun RaceInformationContent(
    modifier: Modifier,
    isMetric: Boolean,
    distance: Int?,
    time: Long?,
    titleFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_title_font_size).toSp()
    },
    dataFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_data_font_size).toSp()
    },
    titleMinFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_title_min_font_size).toSp()
    },
    dataMinFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_data_min_font_size).toSp()
    }
) {
    // The states are remembered without keys, so they keep their shrunken values across
    // recompositions and ignore later changes to the default parameters.
    val titleTextSize = remember { mutableStateOf(titleFontSize) }
    val dataTextSize = remember { mutableStateOf(dataFontSize) }
    Row(
        modifier = modifier.height(IntrinsicSize.Min).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A null distance is formatted as 0 rather than shown as a placeholder, unlike pace and
        // time.
        RunDataView(
            label = stringResource(R.string.demo_run_run_data__distance, getLocalizedStringByFlag(isMetric)),
            modifier = Modifier.weight(1f),
            data = (distance ?: 0).formatDistanceDefault(isMetric),
            dataFontSize = dataTextSize.value,
            dataColor = PrimaryTextColor,
            labelFontSize = titleTextSize.value,
            onTextOverflow = {
                shrinkTwoTextsToFit(dataMinFontSize, titleMinFontSize, dataTextSize, titleTextSize)
            }
        )
        // The row height is IntrinsicSize.Min, so fillMaxHeight makes each divider as tall as the
        // tallest cell instead of asking for unbounded height.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxHeight().width(1.dp),
            color = DividerColor
        )
        // formatPace gets the nullable distance and time; when it returns null, the time
        // placeholder string is shown instead.
        RunDataView(
            label = stringResource(R.string.avg_pace, getLocalizedStringByFlag(isMetric)),
            modifier = Modifier.weight(1f),
            data = distance.formatPace(time, isMetric) ?: stringResource(R.string.time_simple_placeholder),
            dataFontSize = dataTextSize.value,
            dataColor = PrimaryTextColor,
            labelFontSize = titleTextSize.value,
            onTextOverflow = {
                shrinkTwoTextsToFit(dataMinFontSize, titleMinFontSize, dataTextSize, titleTextSize)
            }
        )
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxHeight().width(1.dp),
            color = DividerColor
        )
        // The label switches to the hours form only when a non-null time is over one hour. A null
        // time gets the short label together with the placeholder value.
        RunDataView(
            label = if (time != null && isOverOneHour(time)) {
                stringResource(R.string.training_run_share_time_hr)
            } else {
                stringResource(R.string.training_run_share_time)
            },
            modifier = Modifier.weight(1f),
            data = time?.let { formatDuration(it) } ?: stringResource(R.string.time_simple_placeholder),
            dataFontSize = dataTextSize.value,
            dataColor = PrimaryTextColor,
            labelFontSize = titleTextSize.value,
            onTextOverflow = {
                shrinkTwoTextsToFit(dataMinFontSize, titleMinFontSize, dataTextSize, titleTextSize)
            }
        )
    }
}

/**
 * One statistic cell: the value on top, followed by an 8dp spacer and optional trailing content,
 * and the uppercased label below it. Both texts go through TextOverflowReporter with the same
 * onTextOverflow, so an overflow in either the value or the label triggers the caller's shrink
 * logic. fillWidth picks fillMaxWidth or wrapContentWidth on top of the caller's modifier, such as
 * a row weight.
 */
@Composable
private fun RunDataView(
    label: String,
    modifier: Modifier = Modifier,
    data: String,
    dataFontSize: TextUnit,
    dataColor: Color = PrimaryTextColor,
    labelFontSize: TextUnit,
    trailingContent: @Composable RowScope.() -> Unit = {},
    fillWidth: Boolean = true,
    onTextOverflow: (() -> Unit)? = null
) {
    Column(
        modifier = if (fillWidth) modifier.fillMaxWidth() else modifier.wrapContentWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            TextOverflowReporter(
                text = data,
                fontSize = dataFontSize,
                color = dataColor,
                onOverflow = onTextOverflow
            )
            // The spacer is added even when trailingContent is empty, so every value is followed
            // by 8dp of space.
            Spacer(modifier = Modifier.width(8.dp))
            trailingContent()
        }
        TextOverflowReporter(
            text = label.uppercase(Locale.getDefault()),
            fontSize = labelFontSize,
            onOverflow = onTextOverflow
        )
    }
}

/**
 * Builds the whole result screen from plain values and callbacks. It keeps no data of its own
 * beyond UI state: the edited run name, focus, and the map sizing flags. Saving goes through
 * onSaveRunClicked with the current text field value, triggered by the check icon, the keyboard
 * Done action or the continue button on a training run. Optional callbacks control which buttons
 * exist: without onCloseClicked there is no close icon, and without onContinueClicked a spacer
 * replaces the continue button.
 */
@Composable
fun RunResultContent(
    isTrainingRun: Boolean,
    isMetric: Boolean,
    startZonedDateTime: ZonedDateTime,
    distance: Int?,
    resultDistance: Int?,
    time: Long?,
    runName: String,
    runWaypoints: List<LatLng>,
    minYear: Int?,
    actionTopBarContent: @Composable () -> Unit,
    isInternetConnectedOrLocalRun: Boolean,
    onCaptureTheMomentClicked: () -> Unit,
    onContinueClicked: (() -> Unit)? = null,
    onSaveRunClicked: (String) -> Unit,
    onShareRunClicked: () -> Unit,
    onCloseClicked: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val isRunNameFocused = remember { mutableStateOf(false) }
    // Set to true by the map's first layout callback. The camera-fit effect waits for it, because
    // a bounds update needs a map with a size.
    val isMapPositioned = remember { mutableStateOf(false) }
    // Raw pixel height of the map container, null until the first layout pass reports it.
    val mapContainerHeight = remember { mutableStateOf<Int?>(null) }
    // Keyed on the measured height, so a new state is built for each new measurement. Trace at
    // density 2: a first report of 100 px is 50dp, and max(50dp, 150dp) gives a fixed 150dp. The
    // next report is 300 px, which is again 150dp, so the height settles instead of changing on
    // every pass.
    val mapHeight = remember(mapContainerHeight.value) {
        mutableStateOf(mapContainerHeight.value?.let { max(with(density) { it.toDp() }, minContentWidth) })
    }
    // Seeded from runName once. Later changes to the runName parameter do not replace what the
    // user has typed.
    val runNameState = remember { mutableStateOf(runName) }
    // Both markers are null for an empty track. A single-point track gives a start and an end
    // marker at the same position.
    val startMarkerState = runWaypoints.firstOrNull()?.let { rememberMarkerState(position = it) }
    val endMarkerState = runWaypoints.lastOrNull()?.let { rememberMarkerState(position = it) }
    // The initial camera targets the first waypoint at the default zoom. The fit to the whole
    // track happens later in the LaunchedEffect, once the map is laid out.
    val cameraPositionState = rememberCameraPositionState {
        startMarkerState?.let { position = CameraPosition.builder().target(it.position).build() }
    }

    // A Box is used so that the race confetti, composed last, is drawn over the entire screen
    // content.
    Box {
        Column {
            // The close button clears focus before calling onClose, so any open keyboard is
            // dismissed before the screen reacts.
            TopBoxWithText(
                titleText = stringResource(R.string.trainging_run__page_title).uppercase(Locale.getDefault()),
                startContent = {
                    onCloseClicked?.let { onClose ->
                        IconButton(onClick = {
                            focusManager.clearFocus()
                            onClose()
                        }) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                },
                actionContent = { actionTopBarContent() }
            )
            // weight(1f) gives the scrolling column the height left below the top bar. All content
            // after the header scrolls within it.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())
            ) {
                // The pattern is a month-day-year date, a dash, the context's time pattern and a
                // zone name, all formatted with the default locale, so month names and the zone
                // text are localised.
                Text(
                    text = startZonedDateTime.format(
                        DateTimeFormatter.ofPattern(
                            "MMM d, y - " + context.getTimePattern(false) + " z",
                            Locale.getDefault()
                        )
                    ),
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp),
                    style = MaterialTheme.typography.body1.copy(color = SecondaryTextColor)
                )
                // Training runs get an editable name field; races get a fixed uppercased title
                // instead.
                if (isTrainingRun) {
                    CustomTextField(
                        value = runNameState.value,
                        onValueChange = { runNameState.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp, bottom = 8.dp)
                            .focusRequester(focusRequester)
                            .onFocusChanged { isRunNameFocused.value = it.isFocused },
                        textStyle = MaterialTheme.typography.h6,
                        trailingIcon = {
                            IconButton(onClick = {
                                if (isRunNameFocused.value) {
                                    focusManager.clearFocus()
                                    onSaveRunClicked(runNameState.value)
                                } else {
                                    focusRequester.requestFocus()
                                }
                            }) {
                                // Reads the same focus flag as the click handler: a check mark
                                // while editing and a pencil otherwise.
                                Icon(
                                    imageVector = if (isRunNameFocused.value) Icons.Default.Check else Icons.Default.Edit,
                                    contentDescription = null
                                )
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            focusManager.clearFocus()
                            onSaveRunClicked(runNameState.value)
                        }),
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = SecondaryTextColor,
                            focusedIndicatorColor = AccentColor,
                            unfocusedIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent
                        )
                    )
                } else {
                    Text(
                        text = stringResource(R.string.wings_for_life_world_run_title).uppercase(Locale.getDefault()),
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                        style = MaterialTheme.typography.h4
                    )
                }
                // Race-only explanatory text shown under the title.
                if (!isTrainingRun) {
                    Text(
                        text = stringResource(R.string.race_day_results_description),
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                        style = MaterialTheme.typography.body1
                    )
                }
                // Before the container has been measured, the map box uses weight(1f). After
                // measurement it uses the fixed height from mapHeight.
                val mapModifier = mapHeight.value?.let { Modifier.height(it) } ?: Modifier.weight(1f)
                Box(
                    modifier = mapModifier.onGloballyPositioned { mapContainerHeight.value = it.size.height }
                ) {
                    // Only a race without waypoints shows the fallback picture and caption, and
                    // this branch has no share button. A training run with no waypoints still
                    // shows the map, without a line or markers, and still has the share button.
                    if (!isTrainingRun && runWaypoints.isEmpty()) {
                        Column(modifier = Modifier.fillMaxSize()) {
                            Image(
                                painter = painterResource(R.drawable.run_result_no_track_fallback_big),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                contentScale = ContentScale.Crop
                            )
                            Text(
                                text = stringResource(R.string.faulty_run_caption),
                                modifier = Modifier.padding(start = 24.dp, top = 16.dp).fillMaxWidth(),
                                style = CaptionTextStyle.copy(color = SecondaryTextColor)
                            )
                        }
                    } else {
                        // Every gesture and control is turned off, so the map is a static picture.
                        // Only the code moves the camera.
                        GoogleMap(
                            modifier = Modifier.fillMaxSize().onGloballyPositioned { isMapPositioned.value = true },
                            cameraPositionState = cameraPositionState,
                            uiSettings = MapUiSettings(
                                mapToolbarEnabled = false,
                                myLocationButtonEnabled = false,
                                rotationGesturesEnabled = false,
                                scrollGesturesEnabled = false,
                                scrollGesturesEnabledDuringRotateOrZoom = false,
                                tiltGesturesEnabled = false,
                                zoomControlsEnabled = false,
                                zoomGesturesEnabled = false
                            )
                        ) {
                            // Polyline is skipped for an empty track; the markers are already null
                            // in that case.
                            if (runWaypoints.isNotEmpty()) {
                                Polyline(points = runWaypoints)
                            }
                            startMarkerState?.let { Marker(state = it) }
                            endMarkerState?.let { Marker(state = it) }
                            // Keyed on layout, height and the track, so the track is fitted again
                            // once the map has a size, after each height change and for a new track.
                            LaunchedEffect(isMapPositioned.value, mapHeight.value, runWaypoints) {
                                // Both guards matter. LatLngBounds.builder().build() fails when no
                                // point was included. A bounds update built without an explicit
                                // size needs a map that has been laid out, which is what
                                // isMapPositioned records. The padding of 0 lets the track touch
                                // the map edges.
                                if (isMapPositioned.value && runWaypoints.isNotEmpty()) {
                                    val bounds = LatLngBounds.builder().apply {
                                        runWaypoints.forEach { include(it) }
                                    }.build()
                                    cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds, 0))
                                }
                            }
                        }
                        // The share button floats over the bottom-right corner of the map.
                        // unbounded wrapContentSize lets it keep its natural size even if the
                        // corner box is given less room.
                        Box(
                            modifier = Modifier
                                .padding(end = 24.dp, bottom = 16.dp)
                                .align(Alignment.BottomEnd)
                        ) {
                            ActionButton(
                                modifier = Modifier.wrapContentSize(unbounded = true).align(Alignment.BottomEnd),
                                contentPadding = PaddingValues(horizontal = 16.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = ShareButtonColor),
                                icon = { Icon(imageVector = Icons.Default.Share, contentDescription = null) },
                                text = stringResource(R.string.share_run).uppercase(Locale.getDefault()),
                                textColor = DividerColor,
                                onClick = onShareRunClicked
                            )
                        }
                    }
                }
                // Picks the statistics block: training runs get the two-row layout with a
                // projection, races the single three-cell row with wider side padding.
                if (isTrainingRun) {
                    TrainingRunInformationContent(
                        modifier = Modifier.padding(start = 24.dp, top = 20.dp, end = 24.dp),
                        isMetric = isMetric,
                        distance = distance,
                        resultDistance = resultDistance,
                        time = time
                    )
                } else {
                    RaceInformationContent(
                        modifier = Modifier.padding(start = 38.dp, top = 32.dp, end = 38.dp),
                        isMetric = isMetric,
                        distance = distance,
                        time = time
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                Column(modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp)) {
                    // The capture button needs the internet-or-local flag. It also needs either a
                    // training run or a start year of at least minYear, which falls back to 2024
                    // when null. E.g. a race that started in 2023 with a null minYear gives 2023 <
                    // 2024, so no button appears.
                    if (isInternetConnectedOrLocalRun &&
                        (isTrainingRun || startZonedDateTime.year >= (minYear ?: 2024))
                    ) {
                        ActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            icon = { Icon(imageVector = Icons.Default.Add, contentDescription = null) },
                            text = stringResource(R.string.capture_the_moment_button),
                            onClick = onCaptureTheMomentClicked
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // On a training run, continuing first saves the current field text, so a name
                    // the user typed but never confirmed with the check mark is still passed to
                    // onSaveRunClicked. Races only continue.
                    if (onContinueClicked != null) {
                        ActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                            text = stringResource(R.string.login_email_placeholder__button_label),
                            textColor = SaveButtonColor,
                            onClick = {
                                if (isTrainingRun) {
                                    onSaveRunClicked(runNameState.value)
                                }
                                onContinueClicked()
                            }
                        )
                    } else {
                        // Keeps bottom spacing when there is no continue button.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }
        // The race confetti plays a single iteration, stretched with FillBounds over the whole
        // Box, on top of the screen content.
        if (!isTrainingRun) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.race_result_confetti))
            val progressState = animateLottieCompositionAsState(composition, iterations = 1)
            LottieAnimation(
                composition = composition,
                progress = { progressState.progress },
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * The training-run statistics block, laid out as two rows. The first row shows the distance in its
 * own larger font next to a projected distance with an info icon. The second row shows average
 * pace, time and the result distance. The three size states are shared by every cell, and each
 * overflow callback shrinks all three at once. The projection is recomputed on every
 * recomposition, including those caused by font shrinking.
 */
@Composable
private fun TrainingRunInformationContent(
    modifier: Modifier,
    isMetric: Boolean,
    distance: Int?,
    resultDistance: Int?,
    time: Long?,
    titleFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_title_font_size).toSp()
    },
    dataFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_data_font_size).toSp()
    },
    distanceFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_distance_font_size).toSp()
    },
    titleMinFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_title_min_font_size).toSp()
    },
    dataMinFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_data_min_font_size).toSp()
    },
    distanceMinFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(R.dimen.run_summary_info_distance_min_font_size).toSp()
    }
) {
    val titleTextSize = remember { mutableStateOf(titleFontSize) }
    val dataTextSize = remember { mutableStateOf(dataFontSize) }
    // The distance cell has its own size and minimum so it can start larger than the other values,
    // yet it still shrinks in step with them.
    val distanceTextSize = remember { mutableStateOf(distanceFontSize) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With no weight and fillWidth false, the distance cell wraps its content, and the
            // projected-distance cell next to it does the same.
            RunDataView(
                label = stringResource(R.string.demo_run_run_data__distance, getLocalizedStringByFlag(isMetric)),
                data = (distance ?: 0).formatDistanceDefault(isMetric),
                dataFontSize = distanceTextSize.value,
                dataColor = PrimaryTextColor,
                labelFontSize = titleTextSize.value,
                fillWidth = false,
                onTextOverflow = {
                    shrinkThreeTextsToFit(
                        distanceMinFontSize, dataMinFontSize, titleMinFontSize,
                        distanceTextSize, dataTextSize, titleTextSize
                    )
                }
            )
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = dimensionResource(R.dimen.run_summary_info_padding))
                    .fillMaxHeight()
                    .width(1.dp),
                color = DividerColor
            )
            // A null time is passed to safeDivide as 0L. When the rounded result is 0.0, the
            // projection below is skipped and shows 0.
            val pace = distance.safeDivide(time ?: 0L).roundHalfUp(FractionalPrecision.Extreme)
            var projectedDistance = 0.0
            // Steps through the half-hour speed splits until the average pace reaches the runner's pace,
            // then bisects the last split towards it.
            val projectedMeters = if (pace != 0.0) {
                // The projection works in half-hour splits: 1800000 ms is 1800 s. Each entry of
                // SplitTimes.segmentSpeeds is used as km/h, so dividing by 3.6 gives m/s. For example, a
                // split at 14 km/h covers 14 / 3.6 * 1800 = 7000 m.
                val splitSeconds = TimeUnit.MILLISECONDS.toSeconds(1800000L)
                // The loop walks through SplitTimes.segmentSpeeds in order. Each split adds its
                // distance, and the accumulated seconds over the accumulated meters is compared
                // with pace, both rounded at the same precision.
                val splitCount = SplitTimes.segmentSpeeds.size
                // The elapsed time starts at one split and gains another split before the first
                // comparison. Trace with a first speed of 14: the split adds 7000 m, elapsed
                // becomes 3600 s, and currentPace is about 0.514.
                var elapsedSeconds = splitSeconds
                var currentPace = 0.0
                var index = 0
                var splitDistance = 0.0
                var reachedLastSplit = false
                while (index < splitCount) {
                    val speeds = SplitTimes.segmentSpeeds
                    splitDistance = speeds[index] / 3.6 * splitSeconds
                    elapsedSeconds += splitSeconds
                    projectedDistance += splitDistance
                    currentPace = (elapsedSeconds / projectedDistance).roundHalfUp(FractionalPrecision.Extreme)
                    // The first split whose running ratio is at or below pace ends the walk, and
                    // the bisection below refines within that split.
                    if (currentPace <= pace) {
                        break
                    }
                    // Running past the last speed without meeting pace skips the bisection, so the
                    // projection is the sum of all splits.
                    if (index == speeds.lastIndex) {
                        reachedLastSplit = true
                        break
                    }
                    index++
                }
                // Each step moves time and distance by the same fraction of the last split, so the
                // point stays on that split's straight segment. The step starts at half a split,
                // e.g. 900 s and 3500 m for a 14 split, and halves every round.
                if (!reachedLastSplit) {
                    var timeStep = splitSeconds / 2
                    var distanceStep = splitDistance / 2
                    while (currentPace != pace) {
                        // A ratio below pace moves the point back; a ratio above it moves the
                        // point forward. The loop stops only when the rounded ratio equals pace
                        // exactly.
                        if (currentPace < pace) {
                            elapsedSeconds -= timeStep
                            projectedDistance -= distanceStep
                        } else {
                            elapsedSeconds += timeStep
                            projectedDistance += distanceStep
                        }
                        timeStep /= 2
                        distanceStep /= 2
                        currentPace = (elapsedSeconds / projectedDistance).roundHalfUp(
                            FractionalPrecision.Extreme
                        )
                    }
                }
                // The projected distance in meters is rounded to the nearest whole meter before
                // formatting.
                projectedDistance.roundToInt()
            } else {
                0
            }
            // Shows the projection with an info icon after the value. The icon sits in the
            // trailing slot, after the 8dp spacer.
            RunDataView(
                label = stringResource(R.string.run_data_projected_distance_, getLocalizedStringByFlag(isMetric)),
                data = projectedMeters.formatDistanceDefault(isMetric),
                dataFontSize = dataTextSize.value,
                labelFontSize = titleTextSize.value,
                trailingContent = { Icon(imageVector = Icons.Default.Info, contentDescription = null) },
                fillWidth = false,
                onTextOverflow = {
                    shrinkThreeTextsToFit(
                        distanceMinFontSize, dataMinFontSize, titleMinFontSize,
                        distanceTextSize, dataTextSize, titleTextSize
                    )
                }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The second row's three cells share the width equally through weight(1f) and use the
            // regular data size.
            RunDataView(
                label = stringResource(R.string.avg_pace, getLocalizedStringByFlag(isMetric)),
                modifier = Modifier.weight(1f),
                data = distance.formatPace(time, isMetric) ?: stringResource(R.string.time_simple_placeholder),
                dataFontSize = dataTextSize.value,
                dataColor = PrimaryTextColor,
                labelFontSize = titleTextSize.value,
                onTextOverflow = {
                    shrinkThreeTextsToFit(
                        distanceMinFontSize, dataMinFontSize, titleMinFontSize,
                        distanceTextSize, dataTextSize, titleTextSize
                    )
                }
            )
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxHeight().width(1.dp),
                color = DividerColor
            )
            // The hours label is used only for a non-null time over one hour. Otherwise the
            // minutes-and-seconds label is shown.
            RunDataView(
                label = if (time != null && isOverOneHour(time)) {
                    stringResource(R.string.demo_run_run_data__time_h_m_s)
                } else {
                    stringResource(R.string.run_time_m_s)
                },
                modifier = Modifier.weight(1f),
                data = time?.let { formatDuration(it) } ?: stringResource(R.string.time_simple_placeholder),
                dataFontSize = dataTextSize.value,
                dataColor = PrimaryTextColor,
                labelFontSize = titleTextSize.value,
                onTextOverflow = {
                    shrinkThreeTextsToFit(
                        distanceMinFontSize, dataMinFontSize, titleMinFontSize,
                        distanceTextSize, dataTextSize, titleTextSize
                    )
                }
            )
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxHeight().width(1.dp),
                color = DividerColor
            )
            // A null or zero result shows the placeholder. A positive result is formatted with the
            // Shortened precision rather than the default distance format.
            RunDataView(
                label = stringResource(R.string.your_results__label, getLocalizedStringByFlag(isMetric)),
                modifier = Modifier.weight(1f),
                data = if (resultDistance != null && resultDistance > 0) {
                    resultDistance.formatDistance(isMetric, FractionalPrecision.Shortened)
                } else {
                    stringResource(R.string.time_simple_placeholder)
                },
                dataFontSize = dataTextSize.value,
                dataColor = PrimaryTextColor,
                labelFontSize = titleTextSize.value,
                onTextOverflow = {
                    shrinkThreeTextsToFit(
                        distanceMinFontSize, dataMinFontSize, titleMinFontSize,
                        distanceTextSize, dataTextSize, titleTextSize
                    )
                }
            )
        }
    }
}
