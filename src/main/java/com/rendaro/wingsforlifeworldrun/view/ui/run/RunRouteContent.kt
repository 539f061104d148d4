package com.rendaro.wingsforlifeworldrun.view.ui.run

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import com.rendaro.wingsforlifeworldrun.service.audio.AudioService
import com.rendaro.wingsforlifeworldrun.service.running.ForegroundRunningService
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningActivity
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.run.modules.OnboardingRunScreen

/**
 * The main screen's run tab under the audio sheet: the training-run onboarding until it has been
 * seen, then the button that starts a training run (or leads back to the run going on). A run tab
 * link that asks for the audio settings opens the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RunRouteContent(activity: AppCompatActivity, tab: Deeplink.RunTab?, onDeeplinkConsumed: () -> Unit) {
    val scaffoldState = rememberBackdropScaffoldState(if (tab?.goToAudioSettings == true) BackdropValue.Revealed else BackdropValue.Concealed)
    LaunchedEffect(tab) {
        if (tab == null) return@LaunchedEffect
        if (tab.goToAudioSettings) scaffoldState.reveal()
        onDeeplinkConsumed()
    }
    // The sheet and the tab take their view models with viewModel(): from the activity, whose
    // factory is the app's (a destination's own factory knows none of them).
    CompositionLocalProvider(LocalViewModelStoreOwner provides activity) {
        AudioSheetScreen(visible = true, peekHeight = 0.dp, scaffoldState = scaffoldState) {
            val viewModel: RunViewModel = viewModel()
            val data = viewModel.state.data ?: return@AudioSheetScreen
            if (!data.config.onboardingRunShown) {
                OnboardingRunScreen(requestToDismiss = viewModel::setOnboardingRunShown)
                return@AudioSheetScreen
            }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ActionButton(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    text = stringResource(R.string.start_a_training_run_button),
                    onClick = {
                        if (data.runStartMode == RunStartMode.NotStarted) viewModel.startTrainingRun()
                        startRunning(activity)
                    },
                )
            }
        }
    }
}

/**
 * Starts the audio and running services and the running screen, and leaves the main screen, as the
 * pre-race start did: the running service counts the run down once the running state does.
 */
private fun startRunning(activity: AppCompatActivity) {
    AudioService.start(activity)
    ContextCompat.startForegroundService(activity, Intent(activity, ForegroundRunningService::class.java))
    RunningActivity.start(activity, RunStartMode.InProgress)
    activity.finish()
}
