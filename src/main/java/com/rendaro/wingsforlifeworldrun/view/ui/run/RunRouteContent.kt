package com.rendaro.wingsforlifeworldrun.view.ui.run

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.rendaro.wingsforlifeworldrun.service.running.ForegroundRunningService
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.run.modules.OnboardingRunScreen
import com.rendaro.wingsforlifeworldrun.view.ui.run.modules.RateAppDialog
import com.rendaro.wingsforlifeworldrun.view.ui.run.modules.ThankYouScreen
import com.rendaro.wingsforlifeworldrun.view.ui.run.modules.TimerScroller
import com.rendaro.wingsforlifeworldrun.view.ui.video.VideoPlayerActivity

/**
 * The main screen's run tab under the audio sheet: the training-run onboarding until it has been
 * seen; on race day, once the runner has run or the catcher car is out, the thank-you with the
 * race's live coverage and the rate-app question; else the catcher car's start and the button that
 * starts a training run ([onStartRun]) or leads back to the run going on ([onContinueRun]). A run
 * tab link that asks for the audio settings opens the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RunRouteContent(
    activity: AppCompatActivity,
    tab: Deeplink.RunTab?,
    onDeeplinkConsumed: () -> Unit,
    onStartRun: () -> Unit,
    onContinueRun: () -> Unit,
) {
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
            if (data.isCarDeploymentActive) {
                ThankYouScreen(count = data.config.raceYear) {
                    data.config.globalConfig?.liveStream?.live?.let {
                        activity.startActivity(Intent(activity, VideoPlayerActivity::class.java).putExtra("VideoUrlExtra", it))
                    }
                }
                RateAppDialog(stringResource(R.string.race_day_end_run_final__a_big_thank_you), data.config.canRateApp, viewModel::disableAppRating)
                return@AudioSheetScreen
            }
            Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                TimerScroller(data.carTimerIndex, viewModel::setCarTimerIndex)
                ActionButton(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    text = stringResource(R.string.start_a_training_run_button),
                    onClick = {
                        // The running service counts the run down once the running state does.
                        ContextCompat.startForegroundService(activity, Intent(activity, ForegroundRunningService::class.java))
                        if (data.runStartMode != RunStartMode.NotStarted) onContinueRun()
                        else viewModel.startTrainingRun().also { onStartRun() }
                    },
                )
            }
        }
    }
}
