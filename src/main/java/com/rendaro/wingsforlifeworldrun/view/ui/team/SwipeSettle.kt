package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

internal suspend fun CoroutineScope.swipeSettle(anim: Animatable<Float, AnimationVector1D>, velocity: Float) {
    // Settle at the lower bound only when the offset is within a third of the range from it.
    val restTarget = if (abs(anim.lowerBound!! - anim.value) * 2 <= abs(anim.value - anim.upperBound!!)) anim.lowerBound else anim.upperBound
    // Fling velocity carries into the animation, but the target depends on position only.
    anim.animateTo(restTarget!!, initialVelocity = velocity)
}
