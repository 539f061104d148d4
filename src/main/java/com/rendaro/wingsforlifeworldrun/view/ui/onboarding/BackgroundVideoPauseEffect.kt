package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

/**
 * Pauses the background video on every step other than step two while the pause flag is set.
 */
internal class BackgroundVideoPauseEffect(
    private val step: OnboardingStep,
    private val player: ExoPlayer,
    private val shouldPause: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Step two never pauses here, even with the flag set; on other steps a false flag leaves
     * playback untouched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (step !is OnboardingStep.StepTwo) {
            if (shouldPause.value) {
                player.pause()
            }
        }
    }
}
