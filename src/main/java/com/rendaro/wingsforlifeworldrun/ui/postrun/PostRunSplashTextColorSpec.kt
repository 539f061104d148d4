/*
 * Transition spec that gives the splash text colour a 1350 ms tween on each segment, the same
 * duration as the background and alpha specs.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

private object PostRunSplashTextColorSpec : (Transition.Segment<String>, Composer, Int) -> TweenSpec<Color> {
    override fun invoke(
        transitionSegment: Transition.Segment<String>,
        composer: Composer,
        changed: Int,
    ): TweenSpec<Color> {
        // Opening and closing this group around tween keeps the composer's group stack balanced.
        composer.startReplaceableGroup(1895611752)
        val spec = tween<Color>(durationMillis = 1350)
        composer.endReplaceableGroup()
        return spec
    }
}
