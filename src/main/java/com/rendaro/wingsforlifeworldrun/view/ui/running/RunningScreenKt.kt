/*
 * Builds the run screen from the view model's nullable state and composes nothing until that state
 * is non-null. Once state exists, keyed effects restart when the run's state, the
 * permission-dialog flag or the GPS flag changes. The audio sheet hosts the main content, with a
 * countdown overlay, a fading permission overlay and a GPS tracker layered on top when their
 * conditions hold. Flags held with remember are passed to the children and updated through
 * callbacks. EndButtonText draws two single-line uppercase labels in a colour blended from white
 * and shrinks each label until it fits its width.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import androidx.hilt.navigation.compose.hiltViewModel
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.GpsAccessTracker
import com.rendaro.wingsforlifeworldrun.view.ui.common.PermissionTracker
import com.rendaro.wingsforlifeworldrun.view.ui.running.modules.ReadyContent
import java.util.Locale

@Composable
fun RunningScreen(
    onRunEnded: (String) -> Unit,
    onShouldExitRunExperience: () -> Unit,
) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, so it outlives
    // recompositions of this function.
    val runningViewModel: RunningViewModel = hiltViewModel()
    val uiState = runningViewModel.state
    // The pager's page count is fixed at two by this lambda.
    val pagerState = rememberPagerState { 2 }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // These flags survive recomposition but reset to their initial values when RunningScreen
    // leaves composition.
    var showGpsDialog by remember { mutableStateOf(false) }
    var showAudioControls by remember { mutableStateOf(false) }
    var showPermissionDialog by remember { mutableStateOf(false) }
    var endButtonPressed by remember { mutableStateOf(false) }
    var countDown by remember { mutableStateOf(0) }

    // While the state value is null, nothing below is composed and the screen stays empty.
    uiState.value?.let { state ->
        LaunchedEffect(state.config.state, showPermissionDialog) {
            // Both keys count, so a change to either the run's state or the dialog flag cancels
            // this effect and starts it again.
            runningScreenEffect(context, uiState, showPermissionDialog)
        }

        val runningState = state.config.state

        // Restarts only when runningState changes by equals, not on every recomposition.
        LaunchedEffect(runningState) {
            runningStateEffect(uiState, onShouldExitRunExperience, onRunEnded)
        }

        AudioSheetScreen(
            content = {
                RunningScreenContent(
                    pagerState = pagerState,
                    showAudioControls = showAudioControls,
                    uiState = uiState,
                    countDown = countDown,
                    showPermissionDialog = showPermissionDialog,
                    endButtonPressed = endButtonPressed,
                )
            }
        )

        // Composed after the audio sheet, so the countdown draws above it.
        if (state.config.state is RunningState.Countdown) {
            ReadyContent(
                countdown = state.countdownValue,
            )
        }

        // onDismiss clears the flag, which fades the overlay out and also restarts the effect
        // keyed on that flag.
        AnimatedVisibility(
            visible = showPermissionDialog,
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                runningScreenOverlay(
                    runningViewModel = runningViewModel,
                    uiState = uiState,
                    coroutineScope = coroutineScope,
                    pressed = endButtonPressed,
                    onDismiss = { showPermissionDialog = false },
                )
            }
        )

        // onSetShowGps drives the flag read by the GPS effect and the tracker below.
        PermissionTracker(
            granted = false,
            permissionConfig = state.config.permissionConfig,
            onPermissionResult = { permissions ->
                runningViewModel.showPermissionPrimer(permissions)
            },
            onSetShowGps = {
                showGpsDialog = it
            },
            onRequest = {
                runningViewModel.hidePermissionPrimer()
                runningViewModel.onPermissionsCompleted()

            }
        )

        // Runs again each time the GPS flag flips, including when it goes back to false.
        LaunchedEffect(showGpsDialog) {
            runningScreenGpsEffect(
                context = context,
                showGpsDialog = showGpsDialog,
            )
        }

        if (showGpsDialog) {
            GpsAccessTracker(false)
        }
    }
}


@Composable
fun EndButtonText(
    fontSize: Float,
    textColor: Color,
) {
    val textStyle = MaterialTheme.typography.h3.copy(fontSize = 14.sp)
    // With no keys, remember keeps the shrunk style across recompositions, so the size only moves
    // downward.
    val (measuredStyle1, setMeasuredStyle1) = remember { mutableStateOf(textStyle) }
    val endTextStyle = MaterialTheme.typography.h2
    val (measuredStyle2, setMeasuredStyle2) = remember { mutableStateOf(endTextStyle) }
    // Blends from white towards the given colour by the given ratio
    val blendedColor = Color(ColorUtils.blendARGB(Color.White.toArgb(), textColor.toArgb(), fontSize))
    // Both labels share the blended colour. A fontSize of 0 gives white, 1 gives textColor, and
    // 0.5 gives the colour halfway between.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The uppercase conversion follows the device's default locale rules.
        val text1 = stringResource(R.string.demo_run_run_data__hold_down_the_end_button_to_end_run)
            .uppercase(Locale.getDefault())
        BasicText(
            text = text1,
            style = measuredStyle1.copy(color = blendedColor),
            onTextLayout = { result ->
                // Shrink the text until it fits on a single line
                if (result.didOverflowWidth) {
                    // Each overflowing layout cuts the size by 10%. Setting the state recomposes
                    // and lays the text out again, so a 14sp start goes to 12.6sp, then 11.34sp,
                    // until didOverflowWidth is false.
                    setMeasuredStyle1(measuredStyle1.copy(fontSize = measuredStyle1.fontSize * 0.9f))
                }
            },
            softWrap = false,
            maxLines = 1,
        )
        // The second label starts from h2 and shrinks on its own, separately from the first.
        val text2 = stringResource(R.string.demo_run_run_data__end).uppercase(Locale.getDefault())
        BasicText(
            text = text2,
            style = measuredStyle2.copy(color = blendedColor),
            onTextLayout = { result ->
                if (result.didOverflowWidth) {
                    // softWrap false with one line makes overflow get reported instead of wrapping
                    // the text, which is what triggers the shrink.
                    setMeasuredStyle2(measuredStyle2.copy(fontSize = measuredStyle2.fontSize * 0.9f))
                }
            },
            softWrap = false,
            maxLines = 1,
        )
    }
}
