/*
 * Builds the screen shown before a run: a map centred on the start location, a heading with a
 * clock or a timer picker, a my-location button, and a card that warns when required setup is
 * unfinished. PreRunScreen gathers four readiness flags into a list, works out from it whether the
 * card should show, and passes the list to ChecklistIncompleteCard; the card reports its measured
 * height upward, and the screen reports 0 whenever the card is hidden. On each resume, while the
 * device is ready and the screen enabled, it re-reads the battery optimization state and calls
 * onShouldShowCountdownScreen once the race state's order reaches RaceStarted. All user actions
 * leave through the callbacks or data.actions.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.Red
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.getSystemService
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.domain.util.msToHMS
import com.rendaro.wingsforlifeworldrun.view.theme.Ivory
import com.rendaro.wingsforlifeworldrun.view.theme.WhiteAlt
import com.rendaro.wingsforlifeworldrun.view.ui.common.ExpandableCircleButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.run.RunTabData
import constants.TestModeTimerLimit
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Card telling the user that a checklist is required for this run, with a "complete" link; the red
 * message depends only on whether every checklist entry is true.
 */
@Composable
internal fun ChecklistIncompleteCard(
    checklist: List<Boolean>,
    onCompleteChecklistClicked: () -> Unit,
    onChecklistHeightMeasured: (Int) -> Unit,
) {
    // Needed to turn the measured pixel height into dp before reporting it.
    val density = LocalDensity.current
    Card(
        modifier = Modifier
            .onGloballyPositioned {
                // Because this modifier comes before padding, the measured size includes the 16 dp
                // bottom padding; for example, 301 px at density 2.0 is 150.5 dp, which roundToInt
                // reports as 151.
                val heightInDp = with(density) { it.size.height.toDp() }
                onChecklistHeightMeasured(heightInDp.value.roundToInt())
            }
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = WhiteAlt,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = CenterVertically,
        ) {
            // Weight with fill set to false lets the text column shrink to its content but never
            // take more than the width left after the "complete" link.
            Column(
                modifier = Modifier.weight(1f, false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = CenterHorizontally,
            ) {
                // An empty checklist also counts as all checked, so it shows the "continue"
                // message rather than the request to complete tasks.
                val isEachChecked = checklist.all { it }
                val warningRes = if (isEachChecked) R.string.continue_to_perform__
                else R.string.please_complete_the_required_task

                Text(
                    text = stringResource(id = R.string.checklist_required_for_this_run)
                        .uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.body1,
                    color = Black,
                )
                Text(
                    text = stringResource(warningRes),
                    style = MaterialTheme.typography.caption,
                    color = Red,
                    textAlign = TextAlign.Center,
                )
            }
            // The whole underlined text is the tap target, and it only forwards to the caller's
            // callback.
            Text(
                text = stringResource(id = R.string.complete),
                style = MaterialTheme.typography.body1,
                color = Black,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable { onCompleteChecklistClicked() }
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PreRunScreen(
    data: RunTabData,
    isEnabled: Boolean,
    onCarTimerIndexSelected: (Int) -> Unit,
    onShouldShowCountdownScreen: () -> Unit,
    onMyLocationButtonClicked: () -> Unit,
    onInfoOptionClicked: () -> Unit,
    onCompleteChecklistClicked: () -> Unit,
    onChecklistHeightMeasured: (Int) -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The icon is drawn at full opacity only while this flag and isEnabled are both true; map
    // touches and marker taps set it to true.
    val alphaShowSideButtons = remember { mutableStateOf(true) }
    // The marker and camera are remembered with the start location from the first composition, so
    // the map opens on it at zoom 16.
    val markerState = rememberMarkerState(position = data.startLocation.latLng)
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(markerState.position, 16f)
    }
    // Saveable, so a confirmed result survives configuration changes and is not queried again.
    var isBatteryOptimizationOff by rememberSaveable { mutableStateOf(false) }
    // Rebuilt on every recomposition; ChecklistIncompleteCard only checks whether all entries are
    // true, so their order does not change its output.
    val list = listOf(
        data.config.isDeviceReady,
        isEnabled,
        data.config.isSetupComplete,
        isBatteryOptimizationOff,
    )
    // The card shows only outside demo runs, while enabled, and when some flag is false. For
    // example, not a demo, enabled, device ready, setup complete, but battery optimization still
    // on gives true.
    val checklistVisible = derivedStateOf {
        !data.config.isDemoRun && list.any { !it } && isEnabled
    }
    // Keyed on visibility, so it also runs on first composition; whenever the card is hidden, the
    // last reported height is replaced by 0.
    LaunchedEffect(checklistVisible.value) {
        if (!checklistVisible.value) onChecklistHeightMeasured(0)
    }

    // Runs on every resume and again when any key changes, so returning from system settings
    // re-checks battery optimization.
    LifecycleResumeEffect(data.config.isDeviceReady, isEnabled, data.raceState) {
        if (data.config.isDeviceReady && isEnabled) {
            // Queried only while still false; if no PowerManager is available, the result is taken
            // as true, which removes that item from the checklist.
            if (!isBatteryOptimizationOff) {
                isBatteryOptimizationOff =
                    context.getSystemService<PowerManager>()?.isIgnoringBatteryOptimizations(
                        context.packageName
                    ) ?: true
            }
            // Compares race phases by their order value, so any state at or after RaceStarted
            // sends the user straight to the countdown.
            if (data.raceState.order >= RaceStarted.order) {
                onShouldShowCountdownScreen()
            }
        }
        // Nothing is held by this effect, so there is nothing to undo on pause or dispose.
        onPauseOrDispose { }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WhiteAlt),
        horizontalAlignment = CenterHorizontally,
    ) {
        // The settings action opens the system app-details page for this package, built from a
        // package URI.
        TopBox(
            onBackArrowClicked = { data.actions.goToHome() },
            onRefreshClicked = { data.actions.startNewTask() },
            onSettingsClicked = {
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            },
            rightContent = {
                RunTimer(
                    timeString = data.actions.getTimerText(),
                    runStartTimeString = data.actions.getStartTimeText(),
                    runStartDateString = data.actions.getStartDateText(),
                    enableInfoObtion = data.actions.isEnable(),
                    onOptionClicked = onInfoOptionClicked,
                )
            },
        )
        // Children are stacked in order: the map, a gradient overlay, the top column with heading
        // and timer, then the bottom column.
        Box {
            // motionEventSpy watches touches without consuming them, so map gestures keep working
            // while the button icon regains full opacity.
            GoogleMap(
                modifier = Modifier
                    .fillMaxSize()
                    .motionEventSpy {
                        alphaShowSideButtons.value = true
                    },
                cameraPositionState = cameraPositionState,
                uiSettings = MapUiSettings(
                    myLocationButtonEnabled = false,
                    tiltGesturesEnabled = false,
                    zoomControlsEnabled = false,
                ),
            ) {
                // Returning true consumes the click, so the map's default marker behaviour is
                // skipped and only the animated recentre on the marker runs.
                Marker(
                    state = markerState,
                    onClick = {
                        alphaShowSideButtons.value = true
                        coroutineScope.launch {
                            cameraPositionState.animate(CameraUpdateFactory.newLatLng(markerState.position))
                        }
                        true
                    },
                )
            }
            // The overlay is white at the top, transparent through the middle and partly white at
            // the bottom, which keeps the overlaid text readable over the map.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFFFFFFF),
                                Color(0x00FFFFFF),
                                Color(0x00FFFFFF),
                                Color(0x00FFFFFF),
                                Color(0x51FFFFFF),
                            )
                        )
                    )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                horizontalAlignment = CenterHorizontally,
            ) {
                // The demo check comes first, so a demo run always gets the catcher-car countdown
                // text whatever the race state is.
                Text(
                    text = stringResource(
                        id = if (data.config.isDemoRun)
                            R.string.demo_run_location_on_countdown__catcher_car_starts_in_min
                        else if (data.raceState.order >= RaceStarted.order)
                            R.string.__catchercar_countdown
                        else R.string.__the_race_starts_in
                    )
                        .uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3,
                )
                // Demo runs show a picker of catcher-car start times instead of a clock; the
                // chosen index goes back through onCarTimerIndexSelected.
                if (data.config.isDemoRun) {
                    TimerScroller(
                        activeIndex = data.selectedCarTimerIndex,
                        onItemSelected = onCarTimerIndexSelected,
                    )
                } else {
                    // Timer text
                    val timeString = if (data.raceState.order < RaceStarted.order) {
                        // Before the start, the absolute value of elapsedTime is shown as
                        // hh:mm:ss, so a negative value counts down; for example, 3,723,000 ms
                        // gives 01:02:03.
                        val (hours, minutes, seconds) = abs(data.elapsedTime).msToHMS
                        String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                    } else {
                        // After the start, the time left is the limit minus elapsedTime, clamped
                        // to 0; for example, 90,000 ms left shows 01:30, and once elapsedTime
                        // passes the limit it shows 00:00.
                        val diff = (TestModeTimerLimit - data.elapsedTime)
                            .takeIf { it >= 0L }
                            ?.toLong()
                            ?: 0L
                        // Hours are dropped here, so a remaining time of an hour or more shows
                        // only its minutes and seconds.
                        val (_, minutes, seconds) = diff.msToHMS
                        String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                    }
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(15.dp),
                        text = timeString,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h1.copy(
                            color = Ivory,
                            fontSize = 73.sp,
                        ),
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 16.dp, end = 16.dp),
                ) {
                    // The button's onClick does not depend on isEnabled; only the icon's opacity
                    // reflects the enabled state.
                    FloatingActionButton(
                        onClick = onMyLocationButtonClicked,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        backgroundColor = Color.LightGray,
                    ) {
                        Icon(
                            imageVector = Icons.Default.MyLocation,
                            contentDescription = "Go to my location",
                            modifier = Modifier.alpha(
                                if (isEnabled && alphaShowSideButtons.value) 1f else 0.5f
                            ),
                            tint = Black,
                        )
                    }
                }
            }
            // Aligned to the bottom of the stacking Box, so the demo button and the checklist card
            // sit above the map's lower edge.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                horizontalAlignment = CenterHorizontally,
            ) {
                // In demo runs, this button is the way into the countdown screen, through the same
                // callback the resume effect uses.
                if (data.config.isDemoRun) {
                    Box(
                        modifier = Modifier
                            .size(150.dp)
                            .padding(20.dp),
                    ) {
                        ExpandableCircleButton(
                            onCheckCatcherFlagClicked = onShouldShowCountdownScreen,
                        )
                    }
                }
                // It receives the same list that decided visibility, so its message matches the
                // flags read in this composition.
                if (checklistVisible.value) {
                    ChecklistIncompleteCard(
                        checklist = list,
                        onCompleteChecklistClicked = onCompleteChecklistClicked,
                        onChecklistHeightMeasured = onChecklistHeightMeasured,
                    )
                }
            }
        }
    }
}
