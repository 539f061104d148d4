/*
 * Supplies the 1350 ms tween with which the end-of-run Lottie animation fades between transparent
 * and opaque.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween

internal fun Transition.Segment<Boolean>.lottieAlphaSpec(): FiniteAnimationSpec<Float> {
    return tween(durationMillis = 1350)
}
