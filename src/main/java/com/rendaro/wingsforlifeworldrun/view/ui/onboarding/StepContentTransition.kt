/*
 * Slides the old step out vertically over 1000 ms at once while the new step waits 600 ms and then
 * slides in over 1000 ms, so a step change takes 1600 ms in all, whatever the direction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith

internal object StepContentTransition : (AnimatedContentTransitionScope<OnboardingStep>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<OnboardingStep>): ContentTransform =
        slideInVertically(
            animationSpec = tween(durationMillis = 1000, delayMillis = 600)
        ) togetherWith slideOutVertically(animationSpec = tween(durationMillis = 1000))
}
