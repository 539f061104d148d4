/*
 * Runs the swipe loop in its own coroutine scope, so the snap and settle coroutines it launches
 * are children of the pointer handler.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

internal suspend fun PointerInputScope.swipeDrag(anim: Animatable<Float, AnimationVector1D>) {
    coroutineScope { swipeLoop(anim, this@swipeDrag) }
}
