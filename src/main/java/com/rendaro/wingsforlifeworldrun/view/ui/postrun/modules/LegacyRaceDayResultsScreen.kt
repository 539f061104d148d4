/*
 * Shows a finished run's results: a map of the recorded route on top and a black panel below with
 * distance, time, pace and two action buttons. The route locations in TeamScreenState drive
 * everything on the map: the first and last points become start and end markers, the points become
 * one or two polylines, and the camera is set from them. The camera opens at zoom 19 on the start
 * point, then a one-time effect animates it to a box around all points built by buildBounds.
 * Missing result values fall back to zero or placeholder strings, and button taps go up through
 * the two callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.domain.repository.defaultLatLng
import com.rendaro.wingsforlifeworldrun.domain.util.distanceFromValue
import com.rendaro.wingsforlifeworldrun.domain.util.formatDuration
import com.rendaro.wingsforlifeworldrun.domain.util.paceFromValues
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.WFLWR_ACCENT
import com.rendaro.wingsforlifeworldrun.view.theme.WFLWR_GRAY
import com.rendaro.wingsforlifeworldrun.view.theme.WFLWR_LIGHT_GREY
import com.rendaro.wingsforlifeworldrun.view.theme.WFLWR_RED
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatLocalizedString
import com.rendaro.wingsforlifeworldrun.view.ui.common.subView
import com.rendaro.wingsforlifeworldrun.view.ui.common.toLatLng
import com.rendaro.wingsforlifeworldrun.view.ui.common.toRawLatLng
import com.rendaro.wingsforlifeworldrun.view.ui.common.vectorToBitmapDescriptor
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.TeamScreenState

import java.util.Locale

/**
 * Holds no state of its own beyond the remembered marker and camera states; the callbacks only run
 * when their buttons are tapped.
 */
@Composable
fun LegacyRaceDayResultsScreen(
    data: TeamScreenState,
    onContinueClicked: () -> Unit,
    onShareResultsClicked: () -> Unit,
) {
    val context = LocalContext.current
    // Holds the first route location, or null when the list is empty.
    val startRotation = data.locations.firstOrNull()
    // A marker state is remembered only when a first location exists, so an empty route leaves
    // this null and no start marker is drawn.
    val startPosition =
        startRotation?.let { r ->
            rememberMarkerState(position = r.toLatLng())
        }
    // With a single location, the start and end markers land on the same point.
    val endMarker = data.locations.lastOrNull()
    val endPosition =
        endMarker?.let { e ->
            rememberMarkerState(position = e.toLatLng())
        }
    // The initializer runs only when this state is first created; without a start point the camera
    // keeps its default position until the bounds animation below.
    val cameraPositionState =
        rememberCameraPositionState {
            startPosition?.let { startM ->
                // Start zoomed in on the first point of the route.
                position = CameraPosition.fromLatLngZoom(startM.position, 19f)
            }
        }

    // The map takes weight 1f, so it fills whatever height the results panel leaves.
    Column(modifier = Modifier.fillMaxSize()) {
        // The my-location button and zoom controls are turned off.
        GoogleMap(
            modifier = Modifier.weight(1f),
            cameraPositionState = cameraPositionState,
            uiSettings =
                MapUiSettings().copy(
                    myLocationButtonEnabled = false,
                    zoomControlsEnabled = false,
                ),
        ) {
            // takeIf turns an empty list into null, so an empty route draws no polylines or
            // markers and starts no camera animation.
            data.locations.takeIf { it.isNotEmpty() }?.let { cameraPoints ->
                if (data.event.eventType.shouldDrawCalibratedRoute()) {
                    Polyline(
                        points = cameraPoints.map { location -> location.toLatLng() },
                        color = WFLWR_RED,
                    )
                }
                if (data.event.eventType.shouldDrawRawRoute()) {
                    Polyline(
                        points = cameraPoints.map { location -> location.toRawLatLng() },
                        color = WFLWR_GRAY,
                    )
                }
                // Anchor 0.5, 0.5 centres each icon on its point; the start icon is converted from
                // a vector drawable, while the end icon is loaded straight from a bitmap resource.
                startPosition?.let { sP ->
                    Marker(
                        state = sP,
                        anchor = Offset(0.5f, 0.5f),
                        icon = vectorToBitmapDescriptor(context, R.drawable.map_start_point),
                    )
                }
                endPosition?.let { eP ->
                    Marker(
                        state = eP,
                        anchor = Offset(0.5f, 0.5f),
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.map_end_point),
                    )
                }
                // Fit the camera to the whole route once the map content is shown.
                LaunchedEffect(Unit) {
                    // The padding of 30 keeps the outermost points that many pixels in from the
                    // map edges.
                    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        buildBounds(cameraPoints.map { p -> p.toLatLng() }),
                        30,
                    )
                    // The key is Unit, so this runs once while the map content stays composed;
                    // later changes to a non-empty location list do not re-fit the camera.
                    cameraPositionState.animate(cameraUpdate)
                }
            }
        }
        // The panel is black, centres its children horizontally and stacks them toward the bottom.
        Column(
            modifier =
                Modifier
                    .background(color = Color.Black)
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Bottom,
        ) {
            // The title is upper-cased using the device's default locale.
            Text(
                text =
                    stringResource(id = R.string.raceNameTitle).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(bottom = 12.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
            )
            // The run number is turned into text and placed into the string resource's format.
            Text(
                text =
                    stringResource(
                        R.string.runNumberMaskLabel,
                        data.event.runNumber.toString(),
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
            // The title is filled in from distanceFlag, and the distance is converted with toInt,
            // falling back to 0 when the result or its distance is missing, before
            // distanceFromValue formats it for that same flag.
            subView(
                title =
                    formatLocalizedString(
                        stringResource(id = R.string.sub_view_team_near_label),
                        data.event.distanceFlag,
                    ),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                content =
                    distanceFromValue(
                        value = data.result?.distance?.toInt() ?: 0,
                        distanceFlag = data.event.distanceFlag,
                    ),
                contentFontSize = 72.sp,
                contentColor = WFLWR_ACCENT,
                titleFontSize = 14.sp,
                isLoading = false,
            )
            // A thin separator sits between the headline distance and the two smaller figures.
            Divider(
                modifier =
                    Modifier
                        .padding(top = 10.dp),
                color = WFLWR_LIGHT_GREY,
            )
            // IntrinsicSize.Min limits the row to the height of its tallest child, which lets the
            // vertical divider's fillMaxHeight match the two figures instead of stretching the
            // row.
            Row(
                modifier =
                    Modifier
                        .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // When the result or its duration is null, the notAvailableField text is shown
                // instead of a formatted time.
                subView(
                    title = stringResource(id = R.string.myTime),
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(top = 18.dp, bottom = 24.dp),
                    content =
                        data.result?.duration?.let { duration -> formatDuration(duration) }
                            ?: stringResource(
                                id = R.string.notAvailableField,
                            ),
                    contentFontSize = 32.sp,
                    titleFontSize = 14.sp,
                    isLoading = false,
                )
                // The divider's bottom padding equals the 24dp bottom padding of the figures
                // beside it, so the line stops level with their content.
                Divider(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .padding(bottom = 24.dp),
                    color = WFLWR_LIGHT_GREY,
                )
                // The title comes from the myDistance string, but the content is the pace that
                // paceFromValues derives from distance, duration and distanceFlag; when it returns
                // null, the notAppliedField text is shown, a different placeholder from the time
                // column's.
                subView(
                    title =
                        formatLocalizedString(
                            stringResource(id = R.string.myDistance),
                            data.event.distanceFlag,
                        ),
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(top = 18.dp, bottom = 24.dp),
                    content =
                        paceFromValues(
                            data.result?.distance?.toInt(),
                            data.result?.duration,
                            data.event.distanceFlag,
                        )
                            ?: stringResource(id = R.string.notAppliedField),
                    contentFontSize = 32.sp,
                    titleFontSize = 14.sp,
                    isLoading = false,
                )
            }
            // The share button is full width and reports taps through onShareResultsClicked.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.share_results_action),
                onClick = onShareResultsClicked,
            )
            // An 8dp gap separates the two buttons.
            Spacer(modifier = Modifier.size(8.dp))
            // The second button is styled black with gray text and reports taps through
            // onContinueClicked.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = Color.Black,
                    ),
                text = stringResource(id = R.string.checkRanking),
                textColor = WFLWR_GRAY,
                onClick = onContinueClicked,
            )
        }
    }
}

/**
 * With an empty list, this returns zero-size bounds at defaultLatLng, because
 * LatLngBounds.Builder.build throws when no point was included. Otherwise the builder widens the
 * box to cover every point: for example, points (1, 2) and (3, 4) give a southwest corner of (1,
 * 2) and a northeast corner of (3, 4).
 */
private fun buildBounds(latLngList: List<LatLng>) =
    if (latLngList.isEmpty()) {
        LatLngBounds(defaultLatLng, defaultLatLng)
    } else {
        LatLngBounds
            .Builder()
            .apply {
                latLngList.forEach { latLng ->
                    include(latLng)
                }
            }.build()
    }
