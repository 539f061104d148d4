/*
 * Suspends while animating the shared alpha Animatable toward 1f, as a reusable fade-in step
 * launched from StepThreeScreenEffect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.animateValueTo

internal class AlphaFadeInEffect(
    private val alpha: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun invoke() {
        alpha.animateValueTo(1f)
    }
}
