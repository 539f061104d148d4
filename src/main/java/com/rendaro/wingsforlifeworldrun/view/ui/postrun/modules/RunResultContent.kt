/*
 * Renders the post-run result screen: a top bar, the run's start time, an editable run name, a map
 * of the recorded track that cannot be moved by touch, and a block of run figures above buttons
 * passed in by the caller. RunResultContent holds all screen state: the name text, focus, the
 * map-loaded flag, the marker states and the camera. It passes the run numbers down to
 * showRunInformation, which lays out five figures through showRunData. Tapping a figure while the
 * name field is unfocused calls clampSizes, which shrinks shared text-size state so every figure
 * redraws smaller. The map camera starts on the first waypoint and, once the map reports it has
 * loaded, animates to fit the whole track.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.domain.repository.defaultLocation
import com.rendaro.wingsforlifeworldrun.domain.util.DistanceConverter
import com.rendaro.wingsforlifeworldrun.domain.util.computeDistance
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import com.rendaro.wingsforlifeworldrun.domain.util.formatDuration
import com.rendaro.wingsforlifeworldrun.domain.util.formatPace
import com.rendaro.wingsforlifeworldrun.model.location.GeoPoint
import com.rendaro.wingsforlifeworldrun.view.DimenResources
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.IntegerResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.CursorColor
import com.rendaro.wingsforlifeworldrun.view.theme.DividerColor
import com.rendaro.wingsforlifeworldrun.view.theme.IconColor
import com.rendaro.wingsforlifeworldrun.view.theme.RouteColor
import com.rendaro.wingsforlifeworldrun.view.theme.SecondaryRouteColor
import com.rendaro.wingsforlifeworldrun.view.theme.TextColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.CustomTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextFieldFactory
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.bitmapDescriptor
import com.rendaro.wingsforlifeworldrun.view.ui.common.distanceUnitLabel
import com.rendaro.wingsforlifeworldrun.view.ui.common.toLatLng
import com.rendaro.wingsforlifeworldrun.view.ui.common.toSecondaryLatLng

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Draws one figure as a value line (the value text, an 8 dp gap, then the optional unit slot)
 * above its title, which is upper-cased in the device's default locale. fillWidth applies
 * fillMaxWidth to the caller's modifier, and false applies wrapContentWidth instead. centered
 * picks centre or start alignment for both lines. The same onClick goes to both text pieces, so a
 * tap on either the value or the title triggers it. A null onClick is passed to TextFieldFactory
 * unchanged.
 */
@Composable
fun showRunData(
    title: String,
    modifier: Modifier = Modifier,
    value: String,
    valueSize: TextUnit,
    color: Color = TextColor,
    titleSize: TextUnit,
    unit: @Composable RowScope.() -> Unit = {},
    fillWidth: Boolean = true,
    centered: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = when {
            fillWidth -> modifier.fillMaxWidth()
            else -> modifier.wrapContentWidth()
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextFieldFactory(
                topText = value,
                size = valueSize,
                color = color,
                onClick = onClick,
            )
            // The gap is added even when unit is the empty default, so every value is followed by
            // 8 dp.
            Spacer(modifier = Modifier.width(8.dp))
            unit()
        }
        TextFieldFactory(
            topText = title.uppercase(Locale.getDefault()),
            size = titleSize,
            onClick = onClick,
        )
    }
}

/**
 * Lays out five run figures in two rows: a main distance and a computed distance on top, then
 * pace, duration and a secondary distance below. Default text sizes come from dimension resources
 * converted to sp with the current density, and each size has a matching minimum. The click
 * handler of every figure calls clampSizes with the same three shared states unless isAltitude is
 * true, so a tap on any figure shrinks all of them together.
 */
@Composable
fun showRunInformation(
    modifier: Modifier,
    isPaused: Boolean,
    isAltitude: Boolean,
    distanceSize: Int?,
    durationSize: Int?,
    paceSize: Long?,
    labelTextSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(DimenResources.run_label_text_size).toSp()
    },
    valueTextSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(DimenResources.run_value_text_size).toSp()
    },
    mainValueTextSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(DimenResources.run_main_value_text_size).toSp()
    },
    minLabelTextSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(DimenResources.run_min_label_text_size).toSp()
    },
    minValueTextSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(DimenResources.run_min_value_text_size).toSp()
    },
    minMainValueTextSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(DimenResources.run_min_main_value_text_size).toSp()
    }
) {
    // These states are remembered without keys, so later changes to the default size parameters do
    // not reset them. Only clampSizes writes them, and the shrunken sizes last as long as this
    // composable stays in the composition.
    val labelSize = remember { mutableStateOf(labelTextSize) }
    val valueSize = remember { mutableStateOf(valueTextSize) }
    val mainValueSize = remember { mutableStateOf(mainValueTextSize) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest figure, so the fillMaxHeight
        // dividers stretch to that height rather than to the whole screen.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null distanceSize becomes 0, so this figure shows a formatted zero rather than the
            // placeholder. It is the only figure drawn with mainValueSize.
            showRunData(
                title = stringResource(StringResources.distance_label, distanceUnitLabel(isPaused)),
                value = formatDistance(distanceSize ?: 0, isPaused),
                valueSize = mainValueSize.value,
                color = TextColor,
                titleSize = labelSize.value,
                fillWidth = false,
                centered = false,
                onClick = {
                    if (!isAltitude) {
                        // The identical call appears on every figure, so it does not matter which
                        // figure is tapped.
                        clampSizes(minMainValueTextSize, minValueTextSize, minLabelTextSize, mainValueSize, valueSize, labelSize)
                    }
                }
            )
            Divider(
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = dimensionResource(DimenResources.run_divider_padding)
                    )
                    .fillMaxHeight()
                    .width(1.dp),
                color = DividerColor
            )
            // Passes distanceSize, which may be null, and paceSize, or 0 when null, to
            // computeDistance. The result is converted with DistanceConverter before it is
            // formatted like the main distance.
            showRunData(
                title = stringResource(StringResources.computed_distance_label, distanceUnitLabel(isPaused)),
                value = formatDistance(
                    DistanceConverter.convert(computeDistance(distanceSize, paceSize ?: 0L)),
                    isPaused
                ),
                valueSize = valueSize.value,
                titleSize = labelSize.value,
                unit = {},
                fillWidth = false,
                centered = false,
                onClick = {
                    if (!isAltitude) {
                        clampSizes(minMainValueTextSize, minValueTextSize, minLabelTextSize, mainValueSize, valueSize, labelSize)
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) splits this row into three equal columns between the dividers. The top
            // row's figures instead wrap their content and are spread out by SpaceEvenly.
            // formatPace may return null, and then the placeholder string is shown.
            showRunData(
                title = stringResource(StringResources.pace_label, distanceUnitLabel(isPaused)),
                modifier = Modifier.weight(1f),
                value = formatPace(distanceSize, paceSize, isPaused)
                    ?: stringResource(StringResources.no_value_placeholder),
                valueSize = valueSize.value,
                color = TextColor,
                titleSize = labelSize.value,
                onClick = {
                    if (!isAltitude) {
                        clampSizes(minMainValueTextSize, minValueTextSize, minLabelTextSize, mainValueSize, valueSize, labelSize)
                    }
                }
            )
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxHeight()
                    .width(1.dp),
                color = DividerColor
            )
            // The duration is formatted from paceSize. When paceSize is null the placeholder
            // string is shown instead.
            showRunData(
                title = stringResource(StringResources.duration_label),
                modifier = Modifier.weight(1f),
                value = paceSize?.let { formatDuration(it) }
                    ?: stringResource(StringResources.no_value_placeholder),
                valueSize = valueSize.value,
                color = TextColor,
                titleSize = labelSize.value,
                onClick = {
                    if (!isAltitude) {
                        clampSizes(minMainValueTextSize, minValueTextSize, minLabelTextSize, mainValueSize, valueSize, labelSize)
                    }
                }
            )
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxHeight()
                    .width(1.dp),
                color = DividerColor
            )
            // When durationSize is null this figure falls back to the default_distance integer
            // resource rather than to the placeholder.
            showRunData(
                title = stringResource(StringResources.secondary_distance_label, distanceUnitLabel(isPaused)),
                modifier = Modifier.weight(1f),
                value = formatDistance(
                    durationSize ?: integerResource(IntegerResources.default_distance),
                    isPaused
                ),
                valueSize = valueSize.value,
                color = TextColor,
                titleSize = labelSize.value,
                onClick = {
                    if (!isAltitude) {
                        clampSizes(minMainValueTextSize, minValueTextSize, minLabelTextSize, mainValueSize, valueSize, labelSize)
                    }
                }
            )
        }
    }
}

// Shrinks each text size by 10% while it is still above its minimum
private fun clampSizes(
    minMainValueSize: TextUnit,
    minValueSize: TextUnit,
    minLabelSize: TextUnit,
    mainValueSize: MutableState<TextUnit>,
    valueSize: MutableState<TextUnit>,
    labelSize: MutableState<TextUnit>
) {
    // Each size is compared with its own minimum, so one size can stop shrinking while the others
    // continue. The check runs before the multiply, so a size can end slightly below its minimum:
    // 20 sp with a 19 sp minimum becomes 18 sp and then stays fixed.
    if (mainValueSize.value > minMainValueSize)
        // Writing the MutableState triggers recomposition of every figure that reads this size.
        mainValueSize.value = mainValueSize.value * 0.9
    if (valueSize.value > minValueSize)
        valueSize.value = valueSize.value * 0.9
    if (labelSize.value > minLabelSize)
        labelSize.value = labelSize.value * 0.9
}

/**
 * Builds the whole result screen from the run data it is given. It keeps only UI state and reports
 * the edited name through onSaveRunClicked and a close tap through onCloseClick. isFinished and
 * isRunning each decide on their own whether a route polyline is drawn, and isPaused is passed
 * down to choose distance unit labels and formatting. actionTopBarContent fills the right side of
 * the top bar, and buttonContent is drawn at the bottom.
 */
@Composable
fun RunResultContent(
    isPaused: Boolean,
    isRunning: Boolean,
    isFinished: Boolean,
    startZonedDateTime: ZonedDateTime,
    distanceSize: Int?,
    durationSize: Int?,
    paceSize: Long?,
    runName: String?,
    runWaypoints: List<GeoPoint>,
    actionTopBarContent: @Composable () -> Unit,
    buttonContent: @Composable () -> Unit,
    onSaveRunClicked: (String) -> Unit,
    onCloseClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    var isFocused by remember { mutableStateOf(false) }
    var isMapLoaded by remember { mutableStateOf(false) }
    // The name starts as runName, or as the upper-cased default training-run name when runName is
    // null. remember has no key, so a later change to runName does not replace the text already
    // shown.
    var text by remember {
        mutableStateOf(
            runName ?: context.getString(StringResources.training_run_default_name).uppercase(Locale.getDefault())
        )
    }

    // Marker states exist only when there is at least one waypoint. With a single waypoint the
    // start and end markers sit on the same spot. The position given here is the initial one kept
    // by rememberMarkerState.
    val startMarker = runWaypoints.firstOrNull()?.let { rememberMarkerState(position = it.toLatLng()) }
    val endMarker = runWaypoints.lastOrNull()?.let { rememberMarkerState(position = it.toLatLng()) }
    // Compute end marker rotation to point in the direction of arrival
    val endMarkerRotation by derivedStateOf {
        // With fewer than two waypoints there is no last segment, so the rotation is 0f.
        // computeHeading returns degrees clockwise from north, so a last step due east gives 90
        // and turns the end icon to face east.
        runWaypoints.takeIf { it.size >= 2 }?.let {
            SphericalUtil.computeHeading(
                it[it.size - 2].toLatLng(),
                it[it.size - 1].toLatLng()
            ).toFloat()
        } ?: 0f
    }

    // The camera opens at zoom 19 on the start marker. With no waypoints the camera keeps its
    // default position.
    val cameraPositionState = rememberCameraPositionState {
        startMarker?.let {
            position =
                CameraPosition.fromLatLngZoom(it.position, 19f)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {

        // The close button clears focus before calling onCloseClick, so an open keyboard is
        // dismissed even when onCloseClick is null.
        TopBox(
            leftText = stringResource(StringResources.run_result_title).uppercase(Locale.getDefault()),
            iconLeft = {
                IconButton(
                    onClick = {
                        focusManager.clearFocus()
                        onCloseClick?.invoke()
                    },
                    modifier = Modifier.offset(x = 8.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            },
            iconRight = { actionTopBarContent() }
        )

        // ofPattern without an explicit locale uses the default locale for the month name and the
        // AM/PM marker. The pattern shows the full month, the day, the year, a dash, then 12-hour
        // time.
        Text(
            text = startZonedDateTime.format(DateTimeFormatter.ofPattern("MMMM d, y - h:mm a")),
            modifier = Modifier.padding(start = 24.dp, top = 24.dp),
            style = MaterialTheme.typography.body1
        )

        // Every edit is upper-cased, so the name stays in capitals like its default.
        CustomTextField(
            value = text,
            onValueChange = { text = it.uppercase(Locale.getDefault()) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 12.dp)
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // isFocused chooses the trailing icon and is also passed on as isAltitude,
                    // which turns off figure resizing while the name is being edited.
                    isFocused = it.isFocused
                },
            textStyle = MaterialTheme.typography.h3,
            trailingIcon = {
                IconButton(
                    onClick = {
                        if (isFocused) {
                            // While focused, the button acts as Done: it clears focus first, then
                            // saves the current text. The keyboard's Done action only clears
                            // focus, so this button is the only path that calls onSaveRunClicked.
                            focusManager.clearFocus()
                            onSaveRunClicked(text)
                        } else {
                            // While unfocused, the button moves focus into the field, which
                            // switches the icon from Edit to Done.
                            focusRequester.requestFocus()
                        }
                    },
                    modifier = Modifier.offset(x = 12.dp)
                ) {
                    Icon(
                        imageVector = if (isFocused) Icons.Outlined.Done else Icons.Outlined.Edit,
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = IconColor
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = CursorColor,
                focusedIndicatorColor = TextColor,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            ),
            indicatorThickness = 1.dp
        )

        // Every gesture and built-in control is turned off, so only the code below moves the
        // camera. weight(1f) splits the leftover height equally between the map and the figures
        // block.
        GoogleMap(
            modifier = Modifier.weight(1f),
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
            ),
            onMapLoaded = { isMapLoaded = true }
        ) {
            // With no waypoints nothing is drawn on the map and the camera is never fitted to a
            // track.
            runWaypoints.takeIf { it.isNotEmpty() }?.let { waypoints ->
                if (isFinished) {
                    // A finished run draws the track from toLatLng points in the route colour.
                    Polyline(
                        points = waypoints.map { it.toLatLng() },
                        color = RouteColor
                    )
                }
                if (isRunning) {
                    // A running run draws the track from toSecondaryLatLng points in the secondary
                    // colour. If both flags are true, both lines are drawn.
                    Polyline(
                        points = waypoints.map { it.toSecondaryLatLng() },
                        color = SecondaryRouteColor
                    )
                }
                // Returning true from onClick marks the tap as handled, so the map skips its
                // default marker response. The same holds for the end marker below.
                if (startMarker != null) {
                    Marker(
                        state = startMarker,
                        anchor = Offset(0.5f, 0.5f),
                        icon = bitmapDescriptor(context, DrawableResources.start_marker),
                        onClick = { true }
                    )
                }
                if (endMarker != null) {
                    Marker(
                        state = endMarker,
                        anchor = Offset(0.5f, 0.5f),
                        icon = bitmapDescriptor(context, DrawableResources.end_marker),
                        rotation = endMarkerRotation,
                        onClick = { true }
                    )
                }
                // Keyed on isMapLoaded and the track, so the bounds fit runs once the map reports
                // it has loaded and again for a new track. newLatLngBounds needs the map's
                // laid-out size to compute the zoom.
                LaunchedEffect(isMapLoaded, waypoints) {
                    // Returning early leaves the camera at its starting zoom until isMapLoaded
                    // turns true and restarts the effect.
                    if (!isMapLoaded) return@LaunchedEffect
                    // The empty branch builds a zero-size box at defaultLocation. The waypoints
                    // here are never empty because of the takeIf above, so this call always takes
                    // the builder branch, which copies each point into a new LatLng.
                    fun boundsOf(points: List<LatLng>): LatLngBounds =
                        if (points.isEmpty()) {
                            LatLngBounds(defaultLocation, defaultLocation)
                        } else {
                            LatLngBounds.Builder()
                                .apply { points.forEach { include(LatLng(it.latitude, it.longitude)) } }
                                .build()
                        }
                    // animate suspends until the camera move finishes. The 30 is the padding in
                    // pixels kept between the track's bounding box and the map edges.
                    cameraPositionState.animate(
                        CameraUpdateFactory.newLatLngBounds(
                            boundsOf(waypoints.map { it.toLatLng() }),
                            30
                        )
                    )
                }
            }
        }
        // isAltitude receives the name field's focus flag, so taps on the figures do nothing while
        // the name is being edited.
        showRunInformation(
            modifier = Modifier
                .padding(start = 24.dp, top = 20.dp, end = 24.dp)
                .weight(1f),
            isPaused = isPaused,
            isAltitude = isFocused,
            distanceSize = distanceSize,
            durationSize = durationSize,
            paceSize = paceSize
        )
        // A fixed 32 dp gap separates the figures from the buttons.
        Spacer(modifier = Modifier.height(32.dp))
        Column(modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp)) {
            buttonContent()
            // Keeps 24 dp of space below the caller's buttons at the bottom of the screen.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
