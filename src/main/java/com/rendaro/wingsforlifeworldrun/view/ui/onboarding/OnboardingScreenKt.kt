/*
 * Builds the onboarding screen: a looping background video under a translucent teal gradient, with
 * the current step's page cross-fading on top. OnboardingScreen holds the screen-level state and
 * passes its callbacks down through OnboardingStepContent to onboardingStepPage, which picks a
 * step page by OnboardingStep. A permission request from a step is kept in local state, and while
 * it is set an OnboardingPermissionTracker is composed whose reports go back to the caller.
 * BottomButtons and MiddleContent are standalone layout pieces, and the bottom padding of
 * BottomButtons depends on the screen height.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackHandlerCompat
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps.StepFiveScreen
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps.StepThreeScreen
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps.StepTwoScreen
import java.util.Locale

/**
 * Screen height in dp below which BottomButtons uses the smaller bottom padding: an 800 dp tall
 * screen gets 24 dp, while a screen of 900 dp or more gets 64 dp.
 */
private const val compactScreenHeightDp = 900f

/**
 * Plays a raw resource as a repeating full-size video with a 40% opaque teal gradient drawn over
 * it. The same modifier goes to both the video column and the overlay, so an alpha set by the
 * caller fades both together.
 */
@Composable
fun BackgroundVideo(
    @RawRes resId: Int,
    modifier: Modifier = Modifier,
    currentStep: OnboardingStep,
) {
    Box {
        Column(modifier = modifier.fillMaxSize()) {
            val context = LocalContext.current
            // An android.resource URI built from the package name and the numeric resource id lets
            // DefaultDataSource read the raw file.
            val uri = Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.packageName)
                .path(resId.toString())
                .build()
            // isPlaying goes to both the player listener and the pause effect, and the effect
            // below restarts whenever its value changes; resumeApp starts true and goes only to
            // the lifecycle observer here.
            val resumeApp = remember { mutableStateOf(true) }
            val isPlaying = remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()

            // The player is built on first composition and kept across recompositions; repeat-all
            // makes the single source loop.
            val player = remember {
                val player = ExoPlayer.Builder(context).build()
                val dataSourceFactory = DefaultDataSource.Factory(context)
                val source = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(uri)
                            .build(),
                    )
                player.repeatMode = Player.REPEAT_MODE_ALL
                player.setMediaSource(source)
                player.addListener(PlayingStateListener(isPlaying))
                player
            }
            // Keyed on the step and the playing flag, so a change of either cancels the running
            // effect and starts a new one with this effect's coroutine scope.
            LaunchedEffect(currentStep, isPlaying.value) {
                BackgroundVideoPauseEffect(
                    step = currentStep,
                    player = player,
                    shouldPause = isPlaying,
                )(this)
            }

            // Recreated only if the player instance changes, so the same observer object that is
            // added is the one later removed.
            val lifecycleObserver = remember(player) {
                VideoLifecycleObserver(player, scope, resumeApp)
            }
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // If the lifecycle owner changes, or this composable leaves composition, the observer
            // is removed and the player released.
            DisposableEffect(lifecycle) {
                lifecycle.addObserver(lifecycleObserver)

                onDispose {
                    lifecycle.removeObserver(lifecycleObserver)
                    player.release()
                }
            }
            // The view factory receives the same player this function controls and releases.
            AndroidView(
                factory = BackgroundVideoPlayerFactory(player),
                modifier = Modifier.fillMaxSize(),
            )
        }
        // Drawn after the video column so it sits on top; the gradient has stops at 15%, 40% and
        // 85% of the height, with the middle one at 70% alpha, all under the 0.4 layer alpha.
        Box(
            modifier = modifier
                .fillMaxSize()
                .alpha(0.4f)
                .background(
                    Brush.verticalGradient(
                        0.15f to ThemeColors.Teal,
                        0.4f to ThemeColors.Teal.copy(alpha = 0.7f),
                        0.85f to ThemeColors.Teal,
                    ),
                ),
        )
    }
}

/**
 * Stacks up to two full-width buttons, 16 dp apart and centered. Each button appears only when its
 * text resource is given, and a null click callback makes that button do nothing. The secondary
 * button has a transparent background and its text upper-cased in the default locale.
 */
@Composable
fun BottomButtons(
    modifier: Modifier = Modifier,
    primaryTextRes: Int? = null,
    secondaryTextRes: Int? = null,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
) {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // The check is strictly less than: a height of 780 dp gives 24 dp, and exactly 900 dp gives 64
    // dp.
    val bottomPadding = if (screenHeightDp.toFloat() < compactScreenHeightDp) {
        24.dp
    } else {
        64.dp
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = bottomPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(
            16.dp,
        ),
    ) {
        primaryTextRes?.let {
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(it),
                onClick = { onPrimaryClick?.invoke() },
            )
        }
        secondaryTextRes?.let {
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(it).uppercase(Locale.getDefault()),
                colors = ButtonDefaults.textButtonColors(backgroundColor = Color.Transparent),
                onClick = { onSecondaryClick?.invoke() },
            )
        }
    }
}

/**
 * Emits a white h2 title with 8 dp vertical padding and, only if body is not null, a white body1
 * text. Both go straight into the caller's layout, so how they are arranged depends on the
 * enclosing column or box.
 */
@Composable
fun MiddleContent(
    welcomeTitle: String,
    body: String?,
) {
    Text(
        text = welcomeTitle,
        modifier = Modifier
            .padding(
                vertical = 8.dp,
            ),
        style = MaterialTheme.typography.h2.copy(color = ThemeColors.White),
    )
    body?.let {
        Text(
            text = body,
            style = MaterialTheme.typography.body1.copy(color = ThemeColors.White),
        )
    }
}

/**
 * Hosts the onboarding: the background video, step content that fades in after the first
 * composition, the permission tracker while a request is active, and a back handler. Changes are
 * reported to the caller through the callbacks. Locally the screen keeps only which permission is
 * being requested and whether the content is visible.
 */
@Composable
fun OnboardingScreen(
    data: OnboardingData,
    stepIndex: Int,
    dismissOnboarding: () -> Unit,
    skipOnboarding: () -> Unit,
    onRunEventClicked: (String) -> Unit,
    onGetNearbyRuns: () -> Unit,
    onNextStep: () -> Unit,
    onViewAllClicked: () -> Unit,
    onUpdateActivePermission: (OnboardingPermission) -> Unit,
    onInformUserWentToSettings: (OnboardingPermission) -> Unit,
    onChangePermissionState: (OnboardingPermissionReport) -> Unit,
) {
    // Null until a step asks for a permission; setting it composes the tracker below, and the back
    // handler clears it again.
    val activePermissionRequested = remember {
        mutableStateOf<OnboardingPermission?>(null)
    }
    // Starts false and is set true by the first LaunchedEffect, so the step content fades in just
    // after the first frame rather than appearing with it.
    val permissionGranted = remember { mutableStateOf(false) }
    val localContext = LocalContext.current

    // Drives the background's graphicsLayer alpha, starting at full opacity; animateValueTo can
    // move it.
    val backgroundBlur = remember { Animatable(1f) }
    LaunchedEffect(key1 = Unit, block = {
        permissionGranted.value = true
    })
    // Runs once on entry and again on every step change, so onGetNearbyRuns is called for each
    // step shown.
    LaunchedEffect(key1 = data.currentStep, block = {
        onGetNearbyRuns()
    })
    Box(modifier = Modifier.fillMaxSize()) {
        BackgroundVideo(
            resId = R.raw.onboarding_video_bg,
            modifier = Modifier
                .graphicsLayer { alpha = backgroundBlur.value },
            currentStep = data.currentStep,
        )
        AnimatedVisibility(
            visible = permissionGranted.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // A permission request from a step only sets local state. Going to settings first
            // reports the permission to the caller, then opens this app's details page in system
            // settings through a package URI.
            OnboardingStepContent(
                data = data,
                stepIndex = stepIndex,
                onStepSkipped = onNextStep,
                onRequestPermission = {
                    activePermissionRequested.value = it
                },
                goToPermissionSettings = {
                    onInformUserWentToSettings(it)
                    localContext.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", localContext.packageName, null),
                        ),
                    )
                },
                updateActivePermission = onUpdateActivePermission,
                updatePermissionState = onChangePermissionState,
                // Leaving for the run events ends the onboarding first.
                onViewAllClicked = OnboardingChainedClick(dismissOnboarding, onViewAllClicked),
                dismissOnboarding = dismissOnboarding,
                skipOnboarding = skipOnboarding,
                onRunEventClicked = OnboardingTextClick(dismissOnboarding, onRunEventClicked),
            )
        }
    }
    // The tracker stays composed only while a request is active; clearing the state removes it.
    activePermissionRequested.value?.let {
        // A tracker report updates both the permission's state and the active permission.
        OnboardingPermissionTracker(
            permission = it,
            onUpdate = OnboardingReportHandler(onChangePermissionState, onUpdateActivePermission),
        )
    }
    // Clearing the request removes the tracker from composition; the callback receives the
    // permission held in data, not the local request.
    BackHandlerCompat(false) {
        onInformUserWentToSettings(data.activePermission)
        activePermissionRequested.value = null
    }
}

/**
 * Lays out the step area with 24 dp side and 72 dp top padding and cross-fades between step pages
 * whenever data.currentStep changes.
 */
@Composable
fun OnboardingStepContent(
    data: OnboardingData,
    stepIndex: Int,
    onStepSkipped: () -> Unit,
    onRequestPermission: (OnboardingPermission) -> Unit,
    goToPermissionSettings: (OnboardingPermission) -> Unit,
    updateActivePermission: (OnboardingPermission) -> Unit,
    updatePermissionState: (OnboardingPermissionReport) -> Unit,
    onViewAllClicked: () -> Unit,
    dismissOnboarding: () -> Unit,
    skipOnboarding: () -> Unit,
    onRunEventClicked: (String) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 72.dp, end = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AnimatedContent(
                targetState = data.currentStep,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "",
            ) {
                // The page is built from the lambda's step rather than data.currentStep, so during
                // the fade the outgoing page keeps showing its own step while the incoming page
                // shows the new one.
                onboardingStepPage(
                    step = it,
                    data = data,
                    stepIndex = stepIndex,
                    onStepSkipped = onStepSkipped,
                    skipOnboarding = skipOnboarding,
                    dismissOnboarding = dismissOnboarding,
                    onRequestPermission = onRequestPermission,
                    goToPermissionSettings = goToPermissionSettings,
                    updateActivePermission = updateActivePermission,
                    updatePermissionState = updatePermissionState,
                    onRunEventClicked = onRunEventClicked,
                    onViewAllClicked = onViewAllClicked,
                )
            }
        }
    }
}

/**
 * The page of one step: two greets and starts, three asks for the permissions, five offers the
 * nearby runs. The other steps show nothing.
 */
@Composable
private fun onboardingStepPage(
    step: OnboardingStep,
    data: OnboardingData,
    stepIndex: Int,
    onStepSkipped: () -> Unit,
    skipOnboarding: () -> Unit,
    dismissOnboarding: () -> Unit,
    onRequestPermission: (OnboardingPermission) -> Unit,
    goToPermissionSettings: (OnboardingPermission) -> Unit,
    updateActivePermission: (OnboardingPermission) -> Unit,
    updatePermissionState: (OnboardingPermissionReport) -> Unit,
    onRunEventClicked: (String) -> Unit,
    onViewAllClicked: () -> Unit,
) {
    when (step) {
        OnboardingStep.StepTwo -> StepTwoScreen(
            data = data,
            onLetsGoClicked = onStepSkipped,
            // Skipping also ends the onboarding.
            skipOnboardingClicked = remember(skipOnboarding, dismissOnboarding) {
                // Keyed on both callbacks, so the same chained handler is kept until either of
                // them changes.
                StepTwoChainedClick(skipOnboarding, dismissOnboarding)
            },
        )
        OnboardingStep.StepThree -> StepThreeScreen(
            data = data,
            requestPermission = onRequestPermission,
            goToPermissionSettings = goToPermissionSettings,
            updateActivePermission = updateActivePermission,
            updatePermissionState = updatePermissionState,
            onStepSkipped = onStepSkipped,
        )
        // Step five also receives the stepIndex given to OnboardingScreen, passed through
        // unchanged.
        OnboardingStep.StepFive -> StepFiveScreen(
            uiState = data,
            index = stepIndex,
            onRunClick = onRunEventClicked,
            onViewAllClick = onViewAllClicked,
        )
        else -> Unit
    }
}

/**
 * Animates this float toward targetValue with a tween and suspends until it is done. The defaults
 * give a 1000 ms run with no delay, so animateValueTo(0f) from 1f fades to 0 over one second.
 * Cancelling the calling coroutine stops the animation.
 */
private suspend fun Animatable<Float, AnimationVector1D>.animateValueTo(
    targetValue: Float,
    durationMillis: Int = 1000,
    delayMillis: Int = 0,
) {
    animateTo(
        targetValue,
        tween(
            durationMillis,
            delayMillis,
        ),
    )
}
