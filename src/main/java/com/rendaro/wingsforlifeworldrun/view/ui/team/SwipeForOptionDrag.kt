/*
 * Moves an animated horizontal offset with pointer changes for one pointer id and records the
 * pointer's positions in a velocity tracker. Each change is taken up only in two cases: the offset
 * rests at one of its bounds and the move is mostly horizontal, or the offset lies strictly
 * between its bounds. The offset then snaps by the change's x distance.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.k
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal suspend fun AwaitPointerEventScope.swipeForOptionDrag(
    pointerId: Long,
    offset: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    velocityTracker: VelocityTracker,
): Boolean {
    return k(pointerId) { change ->
        val dx = change.positionChange().x
        val dy = change.positionChange().y
        val isMaxOrMinOffset =
            offset.value == offset.upperBound || offset.value == offset.lowerBound
        // For example, dx -8 and dy 3 with the offset at a bound passes. A dx of 4 fails the
        // 5-pixel threshold.
        val draggedEnough =
            abs(dx) > 5.0f && abs(dx) > abs(dy) && isMaxOrMinOffset
        // This check needs both bounds to be set, because the !! throws if either bound is null.
        val animationRunning =
            offset.value < offset.upperBound!! && offset.value > offset.lowerBound!!
        if (draggedEnough || animationRunning) {
            val newValue = offset.value + change.positionChange().x
            // The row may only be dragged to the left of its resting position
            if (newValue <= 0.0f) {
                scope.launch { offset.snapTo(newValue) }
                velocityTracker.addPosition(
                    change.uptimeMillis,
                    change.position
                )
                // Only a change that actually moved is consumed, so a zero move stays unconsumed.
                if (change.positionChange() != Offset.Zero) change.consume()
            }
        }
    }
}
