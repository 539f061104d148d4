/*
 * Draws the run map: a Google Map with the user's marker, an optional route polyline and a rotated
 * catcher car marker, plus a follow-location button and an info card at the bottom. State
 * remembered here links the parts. A hand gesture on the map turns followMyLocation off and the
 * button toggles it, new locations move the camera only while it is on and the map has been laid
 * out, and the info card's measured height sets the faded background and the touch threshold. The
 * host is told through disallowUserScroll both while the camera moves and on each raw touch.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running.modules

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.InfoCard
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatWithDistanceUnit

/**
 * The opt-in is required by motionEventSpy, which is marked ExperimentalComposeUiApi.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MapScreen(
    isCarRunning: Boolean,
    isRouteVisible: Boolean,
    carCountdown: String,
    carRemainingDistance: String,
    remainingDistance: Int,
    useMetric: Boolean,
    isHighlighted: Boolean,
    bottomInsetDp: Int,
    waypoints: List<LatLng>,
    myLocationLatLng: LatLng,
    carProgress: Double,
    disallowUserScroll: (Boolean) -> Unit
)
{
    // Both markers start at the user's location; the car marker is not drawn until isCarPlaced
    // turns true.
    val myLocationMarkerState = rememberMarkerState(position = myLocationLatLng)
    val carMarkerState = rememberMarkerState(position = myLocationLatLng)
    // Height of the info card in pixels, 0 until it is measured; while 0, any touch with y above 0
    // is passed on as true.
    val headerHeightPx = remember { mutableStateOf(0) }
    val isCarPlaced = remember { mutableStateOf(false) }
    // Bearing in degrees towards the next waypoint, used as the car marker's rotation.
    val carRotation = remember { mutableStateOf(0f) }
    val followMyLocation = remember { mutableStateOf(true) }
    // Stays false until the map's first layout, so location updates do not animate the camera
    // before that.
    val isMapPositioned = remember { mutableStateOf(false) }

    // The Saver keeps the camera across recreation; CameraStateFactory runs only when nothing was
    // saved, centring on the starting location at zoom 17.
    val cameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver,
        init = CameraStateFactory(myLocationMarkerState)
    )

    LaunchedEffect(carProgress, isCarRunning) {
        if (isCarRunning)
        {
            // Only the integer part counts, so a progress of 3.7 puts the car on waypoint 3 and
            // ignores the fraction.
            val index = carProgress.toInt()
            val carPosition = waypoints.getOrNull(index)
            // A progress index past the end of the list leaves the car where it was and
            // isCarPlaced unchanged.
            if (carPosition != null)
            {
                carMarkerState.position = carPosition
                // Points the car towards the next waypoint
                waypoints.getOrNull(index + 1)?.let { nextPosition ->
                    val results = FloatArray(2)
                    // With a result array of length 2, distanceBetween writes the distance in
                    // metres to index 0 and the initial bearing to index 1. On the last waypoint
                    // there is no next point, so the previous rotation is kept.
                    Location.distanceBetween(
                        carPosition.latitude,
                        carPosition.longitude,
                        nextPosition.latitude,
                        nextPosition.longitude,
                        results
                    )
                    carRotation.value = results[1]
                }
                isCarPlaced.value = true
            }
        }
    }
    // Keyed on isMoving, this runs each time movement starts and again when it stops.
    LaunchedEffect(cameraPositionState.isMoving)
    {
        // Stop following the user once the map is moved by hand
        if (cameraPositionState.isMoving &&
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
        )
        {
            followMyLocation.value = false
        }
        // Reports true while the camera moves and false once it stops.
        disallowUserScroll(cameraPositionState.isMoving)
    }

    val density = LocalDensity.current
    // The inset arrives in pixels. For example, 200 px at density 2 gives 100 dp, plus 20 dp, for
    // 120 dp of bottom padding.
    val bottomPadding = with(density) { bottomInsetDp.toDp() } + 20.dp

    Box {
        // The spy sees every touch on the map and reports true for touches below the header
        // height.
        GoogleMap(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomPadding)
                .onGloballyPositioned {
                    // Set on every layout pass but only ever to true, so the camera-follow check
                    // holds from the first layout onwards.
                    isMapPositioned.value = true
                }
                .motionEventSpy { motionEvent ->
                    disallowUserScroll(motionEvent.y > headerHeightPx.value)
                },
            cameraPositionState = cameraPositionState,
            properties = MapProperties(
                maxZoomPreference = 17f,
                minZoomPreference = 12f
            ),
            uiSettings = MapUiSettings(
                myLocationButtonEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false
            )
        )
        {
            // User's location marker
            Marker(state = myLocationMarkerState)

            // Declared inside the map content so it restarts on every new location; the marker
            // always moves, but the camera only while following.
            LaunchedEffect(myLocationLatLng) {
                myLocationMarkerState.position = myLocationLatLng
                if (followMyLocation.value && isMapPositioned.value)
                {
                    // newLatLng pans without changing zoom; animate suspends until the animation
                    // ends or is cancelled by the next location.
                    cameraPositionState.animate(CameraUpdateFactory.newLatLng(myLocationLatLng))
                }
            }

            // The route is red-or-normal coloured by isHighlighted, drawn 10 px wide over all
            // waypoints.
            if (isRouteVisible)
            {
                Polyline(
                    points = waypoints,
                    color = if (isHighlighted) ThemeColors.POLYLINE_IMPORTANT else ThemeColors.POLYLINE_NORMAL,
                    width = 10f
                )
            }

            // Catcher car
            if (isCarRunning && isCarPlaced.value)
            {
                // A flat marker lies on the map surface, so its rotation turns it with the map
                // rather than the screen.
                Marker(
                    state = carMarkerState,
                    flat = true,
                    rotation = carRotation.value
                )
            }
        }

        // Background below the header
        Box(
            Modifier
                .fillMaxSize()
                .padding(top = with(density) { headerHeightPx.value.toDp() })
                .background(ThemeColors.FADED_BG)
        )

        // Status bar padding keeps the button and card clear of the system bar.
        Box(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
        )
        {
            // Toggles following the user's location
            FloatingActionButton(
                onClick = {
                    followMyLocation.value = !followMyLocation.value
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 16.dp, end = 16.dp),
                backgroundColor = Color.Transparent
            ) {
                // The tint shows whether following is on.
                Icon(
                    imageVector = Icons.Filled.LocationOn,
                    contentDescription = null,
                    tint = if (followMyLocation.value) ThemeColors.PRIMARY else ThemeColors.SECONDARY
                )
            }

            Column(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A positive remaining distance selects the distance card; zero or less selects
                // the countdown.
                if (remainingDistance > 0)
                {
                    // Distance remaining to the catcher car
                    InfoCard(
                        formatWithDistanceUnit(stringResource(R.string.catcher_car_distance_unit), useMetric),
                        Modifier
                            .onGloballyPositioned {
                                // Both branches record the card's height so the background and
                                // touch threshold follow whichever card is shown.
                                headerHeightPx.value = it.size.height
                            }
                            .padding(top = 32.dp),
                        carRemainingDistance,
                        80.sp,
                        if (isHighlighted) ThemeColors.PRIMARY else ThemeColors.SECONDARY
                    )
                }
                else
                {
                    // Countdown until the catcher car starts
                    InfoCard(
                        stringResource(id = R.string.demo_run_location_on_countdown__catcher_car_starts_in_min),
                        Modifier
                            .onGloballyPositioned {
                                // Same measurement as the distance card, so switching cards
                                // updates the height.
                                headerHeightPx.value = it.size.height
                            }
                            .padding(top = 32.dp),
                        carCountdown,
                        80.sp
                    )
                }

                // Matches the map's bottom padding, lifting the card above the bottom inset.
                Spacer(Modifier.height(bottomPadding))
            }
        }
    }
}
