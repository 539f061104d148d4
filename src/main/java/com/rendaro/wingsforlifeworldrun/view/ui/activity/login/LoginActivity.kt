/*
 * Decides how the launch splash is shown, hosts the log-in screen and consent banner, and then
 * sends the user on to the main screen or the running screen. The launch intent goes to
 * deeplinkViewModel in onCreate and again in onNewIntent, and that view model's UI state becomes
 * the routing target. The routing effect runs only when the user is logged in, consent is complete
 * and the target is resolved, and it finishes this activity after starting the next one. The
 * splashExited flag is set once the log-in screen reports it is ready.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import com.rendaro.wingsforlifeworldrun.service.audio.AudioService
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.theme.WflWorldRunTheme
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningActivity
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentBanner
import com.rendaro.wingsforlifeworldrun.view.ui.login.LoginScreen

class LoginActivity : LoginActivityBase() {

    private var splashScreen: SplashScreen? = null
    /**
     * Only the onScreenReady callback sets this to true. It is internal and never reset, and the
     * activity itself is handed to KeepOnScreenCondition.
     */
    internal var splashExited = false
    // On API 31 and 32 the splash is drawn in Compose instead of through the SplashScreen API.
    private val isAndroid12 = Build.VERSION.SDK_INT == Build.VERSION_CODES.S ||
        Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2

    private val deeplinkViewModel: DeeplinkViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets light mode as the app-wide default before any theme or content is applied.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // The library needs installSplashScreen before super.onCreate, which is why the theme or
        // splash choice comes first. On Android 12 and 12L the splash theme is simply replaced.
        if (isAndroid12) {
            setTheme(R.style.Theme_WFLWorldRun)
        } else {
            splashScreen = installSplashScreen()
        }
        super.onCreate(savedInstanceState)

        if (!isAndroid12) {
            // The listeners are attached after super.onCreate. splashScreen is null on Android 12
            // and 12L, so this block is skipped there.
            splashScreen?.apply {
                setOnExitAnimationListener(SplashExitAdapter(splashExitAnimator { enableEdgeToEdge() }))
                setKeepOnScreenCondition(KeepOnScreenCondition(this@LoginActivity))
            }
        }

        // Edge-to-edge is applied on every API level here, and again in the splash exit callback
        // and after consent.
        enableEdgeToEdge()

        setContent {
            WflWorldRunTheme {
                // rememberSaveable keeps both flags across recreation, so a logged-in user with
                // consent done is routed again without repeating those steps.
                val userLoggedIn = rememberSaveable { mutableStateOf(false) }
                val consentComplete = rememberSaveable { mutableStateOf(false) }
                val deeplinkState = deeplinkViewModel.getUiState()

                // The effect restarts whenever a key changes, so the three conditions can be met
                // in any order. For example, if consent finishes first and log-in second, the
                // second change reruns the effect with both flags true.
                LaunchedEffect(userLoggedIn.value, consentComplete.value, deeplinkState) {
                    if (!userLoggedIn.value || !consentComplete.value) return@LaunchedEffect
                    // A null or Idle target means the link is not resolved yet, so the effect waits
                    // for the next state.
                    val target = deeplinkState.data ?: return@LaunchedEffect
                    if (target == Idle) return@LaunchedEffect
                    when {
                        target == NoLink -> MainActivity.start(this@LoginActivity, null)
                        target == RunningLink -> {
                            AudioService.stop(this@LoginActivity)
                            RunningActivity.start(this@LoginActivity, RunStartMode.InProgress)
                        }
                        // A finished run opens the running screen as CarEnded when the car caught
                        // the user, and as UserEnded otherwise.
                        target is PostRunLink -> RunningActivity.start(
                            this@LoginActivity,
                            if (target.carCaught) RunStartMode.CarEnded else RunStartMode.UserEnded
                        )
                        target is BottomTabLink -> MainActivity.start(this@LoginActivity, target.deeplink)
                    }
                    // This runs after any branch. The when has no else, so a target that matches
                    // none of the branches still closes the activity without opening another
                    // screen.
                    finish()
                }

                // On Android 12 and 12L the splash image is drawn here instead of by the SplashScreen API.
                if (isAndroid12) {
                    Box(
                        modifier = Modifier.fillMaxSize().background(ThemeColors.Red),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(painterResource(R.drawable.ic_splash), contentDescription = null)
                    }
                }

                // The consent flag is passed in so the screen can show the banner only until
                // consent is given.
                LoginScreen(
                    showConsentBanner = !consentComplete.value,
                    onScreenReady = { splashExited = true },
                    onUserLoggedIn = { userLoggedIn.value = true }
                )
                // Completing consent can trigger routing through the effect's key, and
                // edge-to-edge is applied again at that point.
                ConsentBanner {
                    consentComplete.value = true
                    enableEdgeToEdge()
                }
            }
        }

        // Parsing starts after setContent, and the result reaches the effect through getUiState.
        deeplinkViewModel.onIntent(
            intent = intent,
            scheme = getString(R.string.https_scheme),
            hostScheme = getString(R.string.wflwrapp_scheme)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A later link is parsed with the same schemes. setIntent is not called, so the activity's
        // intent property still holds the launch intent.
        deeplinkViewModel.onIntent(
            intent = intent,
            scheme = getString(R.string.https_scheme),
            hostScheme = getString(R.string.wflwrapp_scheme)
        )
    }

    companion object {
        /** Opens the log-in as the task's only screen (after a log-out). */
        fun start(context: Context) {
            // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
            // back cannot return to the screens that were open before.
            context.startActivity(
                Intent(context, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
