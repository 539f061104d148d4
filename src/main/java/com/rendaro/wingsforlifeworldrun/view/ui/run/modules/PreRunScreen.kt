/*
 * Renders the screen shown before a run: a map centred on the runner's marker, a title, and either
 * a car-timer picker or a large clock, plus info, recentre and countdown buttons. PreRunScreen
 * reads everything from PreRunData and only reports user actions through its callbacks, so all
 * state changes happen in the caller. A launched effect calls onShouldStartCountingDown once the
 * race alert enters the window from ThirtySecBeforeRace to CatcherCarDeployed, and the bottom
 * circle button can call the same callback by hand. A second effect inside the map moves the
 * marker whenever data.userLocation changes and may animate the camera in.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.domain.model.CatcherCarDeployed
import com.rendaro.wingsforlifeworldrun.domain.model.OneMinBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.domain.model.ThirtySecBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.repository.ClockRepository
import com.rendaro.wingsforlifeworldrun.domain.util.toHoursMinutesSeconds
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ExpandableCircleButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.LabelText
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.vectorToBitmapDescriptor
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser
import com.rendaro.wingsforlifeworldrun.view.ui.run.PreRunData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs

/**
 * isCarTimerShown only gates the automatic countdown trigger; the layout itself switches on
 * data.state.isCarTimerSelection. onCarTimerIndexSelected receives whatever index TimerScroller
 * reports.
 */
@Composable
fun PreRunScreen(
    data: PreRunData,
    isCarTimerShown: Boolean,
    onCarTimerIndexSelected: (Int) -> Unit,
    onShouldStartCountingDown: () -> Unit,
    onMyLocationButtonClicked: () -> Unit,
    onInfoOptionClicked: () -> Unit
) {
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val alert = data.raceAlert
    // Per isBetween, started holds from the OneMinBeforeRace alert through RaceStarted; it picks
    // the bottom button's label and, together with isCountdownActive, decides whether that button
    // appears.
    val started = alert.isBetween(OneMinBeforeRace, RaceStarted)

    // rememberMarkerState uses this position only on first composition; later locations reach the
    // marker through the effect inside the map.
    val markerState = rememberMarkerState(position = data.userLocation.position)
    // The initializer runs once, so the camera opens at zoom 10 on the first known location and is
    // not reset by recomposition.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(markerState.position, 10f)
    }

    // The effect restarts whenever the countdown flag, the timer visibility or the alert changes.
    // It fires the callback only when all three conditions hold at that moment, so the callback
    // can be called again on each later key change inside the window.
    LaunchedEffect(data.state.isCountdownActive, isCarTimerShown, alert) {
        if (data.state.isCountdownActive && isCarTimerShown && data.raceAlert.isBetween(ThirtySecBeforeRace, CatcherCarDeployed)) {
            onShouldStartCountingDown()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Both lambdas yield null when globalConfig or its partner is missing. The logo path is
        // turned into a full URL by config.resolveUrl, and the third argument opens any link in a
        // browser through the context.
        TopBox(
            { data.state.globalConfig?.partner?.websiteUrl },
            {
                data.state.globalConfig?.let { config ->
                    config.partner?.logo?.path?.let { config.resolveUrl(it) }
                }
            },
            context::viewInBrowser
        ) {
            // The 12 dp offset moves the info icon to the right inside the top box's trailing
            // slot.
            IconButton(
                onClick = onInfoOptionClicked,
                modifier = Modifier.offset(x = 12.dp)
            ) {
                Icon(imageVector = Icons.Filled.Info, contentDescription = null)
            }
        }

        // Children stack in order: map, gradient fade, title and clock column, then the optional
        // bottom button, each drawn over the previous one.
        Box {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                uiSettings = MapUiSettings().copy(
                    myLocationButtonEnabled = false,
                    zoomControlsEnabled = false
                )
            ) {
                // Anchor (0.5, 0.5) centres the marker icon on the coordinate instead of placing
                // its bottom edge there.
                Marker(
                    state = markerState,
                    anchor = Offset(0.5f, 0.5f),
                    icon = vectorToBitmapDescriptor(context, DrawableResources.userLocationMarker)
                )
                // Each new userLocation moves the marker. The zoom runs in the screen's coroutine
                // scope rather than the effect's own scope, so a newer location restarting this
                // effect does not cancel an animation already under way.
                LaunchedEffect(data.userLocation) {
                    markerState.position = data.userLocation.position
                    if (data.userLocation.shouldZoomIn) {
                        // Short pause before zooming in on the runner's position
                        coroutineScope.launch {
                            // After the 350 ms pause, the marker position is read again, so the
                            // camera flies to zoom 19 on the latest position, which may be newer
                            // than the one that started the zoom.
                            delay(350L)
                            cameraPositionState.animate(
                                CameraUpdateFactory.newCameraPosition(
                                    CameraPosition.fromLatLngZoom(markerState.position, 19f)
                                )
                            )
                        }
                    }
                }
            }

            // White fade over the top of the map
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFFFFFFF),
                                Color(0x80FFFFFF),
                                Color(0x33FFFFFF),
                                Color(0x00FFFFFF),
                                Color(0x88FFFFFF)
                            )
                        )
                    )
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Car-timer selection takes priority; otherwise the title depends on whether the
                // alert has reached RaceStarted. Each title is uppercased with the device locale.
                val text = if (data.state.isCarTimerSelection) {
                    stringResource(StringResources.carTimerSelectionTitle)
                } else {
                    if (alert.hasReached(RaceStarted)) {
                        stringResource(StringResources.raceStartedTitle)
                    } else {
                        stringResource(StringResources.raceCountdownTitle)
                    }
                }.uppercase(Locale.getDefault())

                Text(text = text, textAlign = TextAlign.Center, style = MaterialTheme.typography.h6)

                if (data.state.isCarTimerSelection) {
                    TimerScroller(data.carTimers, onCarTimerIndexSelected)
                } else {
                    // After the start, the value formatted is the absolute value of
                    // data.raceStartTime itself, split into hours, minutes and seconds and padded
                    // to two digits each.
                    val countdownText = if (data.raceAlert.hasReached(RaceStarted)) {
                        val (hours, minutes, seconds) = toHoursMinutesSeconds(abs(data.raceStartTime))
                        String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    } else {
                        // Remaining time never goes below zero
                        val remaining = (data.raceStartTime - ClockRepository.now()).takeIf { it >= 0L } ?: 0L
                        // The hours component is dropped, so a remaining time of an hour or more
                        // shows only its minutes and seconds. ClockRepository.now() is read during
                        // composition, so this text changes only when the screen recomposes.
                        val (_, minutes, seconds) = toHoursMinutesSeconds(remaining)
                        String.format("%02d:%02d", minutes, seconds)
                    }

                    Text(
                        text = countdownText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(15.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h1.copy(
                            color = AppColors.accent,
                            fontSize = 73.sp
                        )
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 16.dp, end = 16.dp)
                ) {
                    // The button is aligned to the top end of a full-width box, with 16 dp padding
                    // keeping it off the screen edge.
                    FloatingActionButton(
                        onClick = onMyLocationButtonClicked,
                        modifier = Modifier.align(Alignment.TopEnd),
                        backgroundColor = Color.White
                    ) {
                        Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
                    }
                }
            }

            // The button appears during car-timer selection, or once started is true while a
            // countdown is active. Outside both cases the callback can still be fired by the
            // effect above.
            if (data.state.isCarTimerSelection || (started && data.state.isCountdownActive)) {
                Box(
                    modifier = Modifier
                        .size(150.dp)
                        .align(Alignment.BottomCenter)
                        .padding(20.dp)
                ) {
                    // Tapping it calls the same onShouldStartCountingDown as the automatic
                    // trigger. For example, during selection before the one-minute alert, started
                    // is false and the label reads as the confirm-car-timer text.
                    ExpandableCircleButton(
                        color = AppColors.accent,
                        onClick = onShouldStartCountingDown
                    ) { _, _ ->
                        val label = stringResource(
                            if (started) StringResources.startCountdownLabel else StringResources.confirmCarTimerLabel
                        ).uppercase(Locale.getDefault())
                        LabelText(
                            label,
                            Modifier.padding(start = 4.dp),
                            MaterialTheme.typography.body1.copy(color = Color.White)
                        )
                    }
                }
            }
        }
    }
}
