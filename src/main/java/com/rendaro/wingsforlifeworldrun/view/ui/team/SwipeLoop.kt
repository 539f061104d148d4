/*
 * Waits for a press and follows the horizontal drag by snapping the offset, then launches a settle
 * animation with the release velocity, over and over.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.swipeLoop(anim: Animatable<Float, AnimationVector1D>, scope: PointerInputScope) {
    while (true) {
        // The offset may go left by up to 30% of the width and never right, for example -300 to 0
        // when the width is 1000 px.
        anim.updateBounds(-(scope.size.width * 0.3f), 0f)
        val id = scope.awaitPointerEventScope { awaitPointerId() }
        // Stops any running settle, so the new drag starts from the current offset.
        anim.stop()
        val tracker = VelocityTracker()
        scope.awaitPointerEventScope {
            horizontalDrag(id) { change ->
                val dragged = anim.value + change.positionChange().x
                this@swipeLoop.launch { anim.snapTo(dragged) }
                tracker.addPosition(change.uptimeMillis, change.position)
            }
        }
        val velocity: Float = tracker.calculateVelocity().x
        // Launched rather than awaited, so a new press can be caught while the settle is still
        // running.
        launch { swipeSettle(anim, velocity) }
    }
}
