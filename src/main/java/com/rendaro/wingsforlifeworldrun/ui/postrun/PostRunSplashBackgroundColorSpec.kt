/*
 * Transition spec that gives the splash background colour animation a 1350 ms tween on every
 * segment, whatever the start and target states are.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

private object PostRunSplashBackgroundColorSpec : (Transition.Segment<String>, Composer, Int) -> TweenSpec<Color> {
    override fun invoke(
        transitionSegment: Transition.Segment<String>,
        composer: Composer,
        changed: Int,
    ): TweenSpec<Color> {
        // Start and end groups must pair before returning, or the composer's group structure
        // becomes unbalanced.
        composer.startReplaceableGroup(1545797994)
        val spec = tween<Color>(durationMillis = 1350)
        composer.endReplaceableGroup()
        return spec
    }
}
