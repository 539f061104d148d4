/*
 * Calls onFinished first when runCallback is true, then launches animateValueTo(progress, 1F) in
 * scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.animateValueTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun stepFiveScreenEffect(
    scope: CoroutineScope,
    runCallback: Boolean,
    onFinished: () -> Unit,
    progress: Animatable<Float, AnimationVector1D>
) {
    if (runCallback) {
        onFinished()
    }
    // launch returns at once, so the animation runs after this function and any onFinished call
    // have returned.
    scope.launch {
        animateValueTo(progress, 1F)
    }
}
