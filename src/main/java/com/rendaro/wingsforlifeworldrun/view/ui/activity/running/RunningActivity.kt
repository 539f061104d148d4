/*
 * Runs a single run from start to post-run in one Compose-based activity. The run mode travels as
 * an enum name in an intent extra, and is read back once into saveable state. That state picks
 * either the live running screen or the post-run screen, and the running screen's end callback
 * moves it from one to the other. Every exit goes through startMainActivity, which opens the run
 * tab with an optional message and finishes this activity. Back presses are intercepted for the
 * whole lifetime of the screen.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.running

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.theme.WflWorldRunTheme
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingOverlay
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.PostRunScreen
import com.rendaro.wingsforlifeworldrun.view.ui.running.RunningScreen

class RunningActivity: RunningActivityBase() {
    companion object {
        fun start(context: AppCompatActivity, runStartMode: RunStartMode) {
            // NotStarted is rejected up front; if it still arrives, the content sends the user
            // straight back to the main activity.
            if (runStartMode == RunStartMode.NotStarted) {
                throw IllegalStateException("Should not instantiate RunningActivity if running not started")
            }
            val intent = Intent(context, RunningActivity::class.java)
                .putExtra(RunningIntentExtras.RUN_START_MODE_EXTRA, runStartMode.name)
            context.startActivity(intent)
        }
    }

    fun startMainActivity(errorMessage: String?) {
        MainActivity.start(
            this,
            Deeplink.RunTab(errorMessage)
        )
        // Finishing removes this activity, so back from the main activity cannot return to a
        // finished run.
        finish()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // AppCompat applies this night mode app-wide, not only to this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33+ uses the OnBackInvokedDispatcher path; older versions fall back to an empty
            // OnBackPressedDispatcher callback.
            BackCallbackRegistrar.registerBackCallback(onBackInvokedDispatcher, RunningBackCallback())
        } else {
            onBackPressedDispatcher.addCallback {
                // Back presses are swallowed on this screen
            }
        }

        enableEdgeToEdge()
        setContent {
            WflWorldRunTheme {
                RunningContent()
            }
        }
    }

    @Composable
    fun RunningContent() {
        // Saved across recreation, so after a configuration change the current mode is kept rather
        // than read again from the intent.
        val runStartModeState = rememberSaveable {
            val runStartModeName = intent.getStringExtra(RunningIntentExtras.RUN_START_MODE_EXTRA)
            // Unknown or missing extras fall back to NotStarted
            mutableStateOf(
                RunStartMode.values().firstOrNull { it.name == runStartModeName } ?: RunStartMode.NotStarted
            )
        }
        // Plain remember, so after recreation the loading flag resets to false.
        val isLoadingState = remember { mutableStateOf(false) }
        // Example: CarEnded gives a white background, while InProgress and UserEnded keep the
        // theme red.
        val backgroundColor = when (runStartModeState.value) {
            RunStartMode.CarEnded -> Color.White
            else -> ThemeColors.Red
        }

        Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
            when (runStartModeState.value) {
                RunStartMode.NotStarted -> startMainActivity(null)
                RunStartMode.InProgress -> RunningScreen(
                    onRunEnded = {
                        runStartModeState.value = if (it) {
                            RunStartMode.CarEnded
                        } else {
                            RunStartMode.UserEnded
                        }
                    },
                    onMapClosed = { startMainActivity(null) }
                )

                RunStartMode.UserEnded, RunStartMode.CarEnded ->
                    PostRunScreen(
                        isLoadingUpdate = { isLoadingState.value = it },
                        onRunSaved = { startMainActivity(null) },
                        onActivityUploaded = { startMainActivity(getString(R.string.run_toast_success)) },
                        onRunDeleted = {
                            startMainActivity(
                                if (it) {
                                    // The flag selects the message: true reports that no activity
                                    // was detected, false reports a plain deletion.
                                    getString(R.string.run_toast_no_actvity_detected)
                                }
                                else {
                                    getString(R.string.your_run_description_deleted)
                                }
                            )
                        },
                        onRunDeletionFailed = {
                            startMainActivity(getString(R.string.training_run_run_deleted_error))
                        }
                    )
            }

            // Drawn last inside the Box, so the overlay sits above whichever screen is shown.
            LoadingOverlay(isLoadingState.value)
        }
    }
}
