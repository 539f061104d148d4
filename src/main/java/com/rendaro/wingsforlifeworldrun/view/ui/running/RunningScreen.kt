/*
 * Composes the in-run screen: a two-page pager that switches between live statistics and a map, an
 * overlay with a hold-to-confirm end button and a page indicator, a countdown overlay, and a stop
 * confirmation dialog. RunningScreen reads all of its data from the view model's state and draws
 * nothing until that data exists. When the persisted running state becomes Ended, it hands control
 * back through onRunEnded. Remembered local flags link the pieces: the map can lock pager swiping,
 * the measured height of the controls is passed to the map, and the dialog's continue action
 * toggles the button's expand flag. EndButtonText draws the two button labels and shrinks each one
 * until it fits.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.graphics.ColorUtils
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import app.analytics.RunEndedEvent
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.util.formatDurationOrPlaceholder
import com.rendaro.wingsforlifeworldrun.view.theme.RunningAccentColor
import com.rendaro.wingsforlifeworldrun.view.theme.RunningStatusBarColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ExpandableCircleButton
import com.rendaro.wingsforlifeworldrun.view.ui.running.modules.MapScreen
import com.rendaro.wingsforlifeworldrun.view.ui.running.modules.ReadyContent
import com.rendaro.wingsforlifeworldrun.view.ui.running.modules.StatisticScreen
import com.rendaro.wingsforlifeworldrun.view.ui.running.modules.StopRaceConfirmationScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

@Composable
fun EndButtonText(
    fraction: Float,
    color: Color
) {
    // The top label starts at 14sp. The remembered state below is seeded from this style only on
    // first composition, so later shrinking is not undone by recomposition.
    val textStyle = MaterialTheme.typography.body1.copy(
        fontSize = 14.sp // Initial font size
    )

    // Each overflowing layout stores a style 0.9 times smaller, which recomposes and lays the text
    // out again until its height fits, for example 14sp, then 12.6sp, then 11.34sp.
    val (topFontSize, setTopFontSize) = remember { mutableStateOf(textStyle) }

    val bottomTextStyle = MaterialTheme.typography.body2
    val (bottomFontSize, setBottomFontSize) = remember { mutableStateOf(bottomTextStyle) }

    // Blends white toward the content color by fraction: 0 gives pure white, 1 gives the content
    // color, and 0.5 gives the midpoint of each ARGB channel.
    val textColor = Color(ColorUtils.blendARGB(Color.White.toArgb(), color.toArgb(), fraction))

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BasicText(
            text = stringResource(R.string.end_run).uppercase(Locale.getDefault()),
            style = topFontSize.copy(color = textColor),
            onTextLayout = { layoutResult ->
                // Shrink the text until it fits
                if (layoutResult.didOverflowHeight) {
                    // The new, smaller style triggers another layout pass, so this check repeats
                    // on every pass until the height no longer overflows.
                    setTopFontSize(topFontSize.copy(fontSize = topFontSize.fontSize * 0.9))
                }
            },
            softWrap = false,
            maxLines = 1,
        )

        BasicText(
            text = stringResource(R.string.stop_run).uppercase(Locale.getDefault()),
            style = bottomFontSize.copy(color = textColor),
            onTextLayout = { layoutResult ->
                if (layoutResult.didOverflowHeight) {
                    // Same shrink loop for the bottom label, starting from body2 and tracked
                    // separately, so each label ends at its own size.
                    setBottomFontSize(bottomFontSize.copy(fontSize = bottomFontSize.fontSize * 0.9))
                }
            },
            softWrap = false,
            maxLines = 1,
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RunningScreen(
    onRunEnded: (isRaceFinished: Boolean) -> Unit,
    onMapClosed: () -> Unit,
) {
    // Every value the screen shows comes from this view model's state, and the end-run actions at
    // the bottom call back into it.
    val runningViewModel = hiltViewModel<RunningViewModel>()
    val statsPagerState = rememberPagerState()

    val systemUiController = rememberSystemUiController()
    val scope = rememberCoroutineScope()

    // Set by the map through disallowUserScroll. While it is true, the pager ignores swipes, so
    // map gestures are not taken over by page changes.
    var locked by remember { mutableStateOf(false) }

    var isShowStopDialog by remember { mutableStateOf(false) }

    // Passed to the end button as setExpand. The dialog's continue action flips it instead of
    // resetting it, so the button receives a changed value on every continue.
    var isExpandedMenu by remember { mutableStateOf(false) }

    // Pixel height of the controls column, written by onGloballyPositioned after each layout and
    // passed to the map as its bottom inset. It stays 0 until the first layout.
    var startButtonHeight by remember { mutableStateOf(0) }

    // Nothing is composed, and the status bar is left alone, until the state has data.
    val data = runningViewModel.state.data ?: return
    // The car's progress is the index of the last waypoint it has passed.
    val carTraveledDistance = data.carTraveledDistance ?: 0.0
    // Example: with waypoints at 0, 500 and 1000 m and the car at 700 m, the result is 1.0. If the
    // list is empty or no waypoint is at or below the car's distance, the result is -1.0.
    val carProgress = data.waypoints.indexOfLast { it.distanceMeters <= carTraveledDistance }.toDouble()

    // An ended run leaves for the post-run screen; true when the car caught the runner.
    LaunchedEffect(data.config.runningState) {
        (data.config.runningState as? PersistableRunningState.Ended)?.let {
            // Keyed on the running state, so this runs once each time the state changes, not on
            // every recomposition.
            onRunEnded(it.reason == EndRunReason.CaughtByCar)
        }
    }

    // Runs after every successful recomposition. During a countdown, the SideEffect further down
    // is registered later in the same composition, so its black color is applied last and wins.
    SideEffect {
        systemUiController.setStatusBarColor(RunningStatusBarColor, darkIcons = true)
    }

    Box(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // Page 0 shows statistics and every other page, which here means only page 1, shows the
        // map. Swiping is off while locked is true.
        HorizontalPager(
            count = 2,
            modifier = Modifier.fillMaxWidth(),
            state = statsPagerState,
            userScrollEnabled = !locked,
        ) { page ->
            when (page) {
                0 -> {
                    // pace is null when there is no rolling pace yet. Imperial units are shown
                    // exactly when the config does not use kilometers.
                    StatisticScreen(
                        elapsedTime = data.elapsedTime,
                        runnerDistance = data.runningDistance,
                        pace = data.rollingPace?.formatDurationOrPlaceholder(
                            data.config.distanceIsKilometer, stringResource(R.string.pace_placeholder)
                        ),
                        showImperialUnits = !data.config.distanceIsKilometer,
                    )
                }
                else -> {
                    // The car counts as running once it has covered more than 0 m. Each waypoint's
                    // position is read as index 0 for latitude and index 1 for longitude.
                    // remainingDistance receives the car's traveled distance truncated to whole
                    // meters.
                    MapScreen(
                        isCarRunning = carTraveledDistance > 0.0,
                        isRouteVisible = data.config.shouldDrawPublishedWaypoint,
                        carCountdown = data.carCountdown.orEmpty(),
                        carRemainingDistance = data.carRemainingDistance.orEmpty(),
                        remainingDistance = carTraveledDistance.toInt(),
                        useMetric = data.config.distanceIsKilometer,
                        isHighlighted = data.carClosingIn,
                        bottomInsetDp = startButtonHeight,
                        waypoints = data.waypoints.map { LatLng(it.position[0], it.position[1]) },
                        myLocationLatLng = data.latLng,
                        carProgress = carProgress,
                        disallowUserScroll = { locked = it },
                    )
                }
            }
        }

        // Pages controls
        Column(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weights of 3 to 1 put the controls column in the bottom quarter of the screen
            // height.
            Spacer(modifier = Modifier.weight(3f))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.running_controls_vertical_padding))
                    .onGloballyPositioned { coordinates ->
                        // Set column height using the LayoutCoordinates
                        startButtonHeight = coordinates.size.height
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .zIndex(1f),
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // With holdToConfirm, the click only opens the confirmation dialog. It is
                        // the dialog, not the button, that ends the run.
                        ExpandableCircleButton(
                            bgColor = RunningAccentColor,
                            onClick = { isShowStopDialog = true },
                            holdToConfirm = true,
                            setExpand = isExpandedMenu,
                        ) { fraction, contentColor ->
                            EndButtonText(fraction, contentColor)
                        }
                    }
                }
                // Shares statsPagerState with the pager, so the active dot follows the current
                // page.
                HorizontalPagerIndicator(
                    pagerState = statsPagerState,
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.running_controls_vertical_padding))
                        .zIndex(0f),
                    activeColor = RunningAccentColor,
                )
            }
        }
    }

    // While counting down, the status bar switches to black with light icons and the countdown
    // content is composed after the pager and controls.
    if (data.config.runningState is RunningState.Countdown) {
        SideEffect {
            systemUiController.setStatusBarColor(Color.Black, darkIcons = false)
        }
        ReadyContent(count = data.countdownValue)
    }

    AnimatedVisibility(
        visible = isShowStopDialog,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Shown with a fade while isShowStopDialog is true. Continue closes the dialog and toggles
        // the button's expand flag.
        StopRaceConfirmationScreen(
            onContinueRunClicked = {
                isShowStopDialog = false
                isExpandedMenu = !isExpandedMenu
            },
            onEndRunClicked = {
                scope.launch {
                    // The dialog is hidden first, and the 150 ms delay lets its fade-out start
                    // before the run is ended.
                    isShowStopDialog = false
                    delay(150)
                    Timber.i("User ended the race")
                    // data here is the snapshot captured by the composition that created this
                    // lambda, so the event is tracked only if that snapshot was already finished.
                    if (data.isFinished) {
                        runningViewModel.trackEvent(RunEndedEvent)
                    }
                    // Should the persisted state then become Ended with this reason, the effect
                    // above reports false to onRunEnded, because the reason is not CaughtByCar.
                    runningViewModel.endRun(EndRunReason.UserEnded)
                }
            },
        )
    }
}
