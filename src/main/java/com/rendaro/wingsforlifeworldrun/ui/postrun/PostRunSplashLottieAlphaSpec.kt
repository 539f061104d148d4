/*
 * Transition spec that gives the splash Lottie alpha animation a 1350 ms tween on every segment,
 * the same duration as the colour specs.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer

private object PostRunSplashLottieAlphaSpec : (Transition.Segment<String>, Composer, Int) -> TweenSpec<Float> {
    override fun invoke(
        transitionSegment: Transition.Segment<String>,
        composer: Composer,
        changed: Int,
    ): TweenSpec<Float> {
        // The replaceable group must close before returning, keeping the composer's groups
        // balanced.
        composer.startReplaceableGroup(595563469)
        val spec = tween<Float>(durationMillis = 1350)
        composer.endReplaceableGroup()
        return spec
    }
}
