/*
 * Makes a composable slide left under a horizontal drag to reveal up to 30% of its width, then
 * settle fully open or closed. A remembered Animatable holds the x offset and the offset modifier
 * reads it. A pointer loop snaps it during the drag, feeds a VelocityTracker, and on release
 * animates to a bound using the drag's horizontal velocity.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * composed gives each modified element its own remembered offset state.
 */
fun Modifier.swipeForOption(): Modifier = composed {
    // remembered so the horizontal offset is kept across recompositions
    val state = remember { Animatable(0f) }
    // The lambda form reads the animated value at placement time, so moving it repositions the
    // content without recomposing.
    offset { IntOffset(state.value.roundToInt(), 0) }
        .pointerInput(Unit) {
            coroutineScope {
                while (true) {
                    // the content may be swiped left by up to 30% of its width
                    state.updateBounds(lowerBound = -(size.width * 0.3f), upperBound = 0f)

                    // wait for the first pointer down
                    val pointerId = awaitPointerEventScope { awaitFirstDown().id }
                    // Touching stops any running settle animation, so a new drag continues from
                    // the current offset.
                    state.stop()

                    val velocityTracker = VelocityTracker()

                    awaitPointerEventScope {
                        // Called for each drag change until the pointer lifts or the drag is
                        // cancelled.
                        horizontalDrag(pointerId) { change ->
                            val atBoundaries = abs(change.positionChange().x) > 5f &&
                                    abs(change.positionChange().x) > abs(change.positionChange().y) &&
                                    (state.value == state.upperBound || state.value == state.lowerBound)

                            // At a bound, a change moves the content only if it exceeds 5 px and
                            // is more horizontal than vertical; strictly between the bounds, every
                            // change moves it.
                            val withinBounds: Boolean = state.value < state.upperBound!! &&
                                    state.value > state.lowerBound!!

                            if (atBoundaries || withinBounds) {
                                val newX = state.value + change.positionChange().x

                                // A move that would go past zero is ignored entirely, with no
                                // velocity sample and no consumption; snapTo clamps newX to the
                                // lower bound, so a large leftward move stops at -30% of the
                                // width.
                                if (newX <= 0) {
                                    launch {
                                        state.snapTo(newX)
                                    }
                                    velocityTracker.addPosition(change.uptimeMillis, change.position)
                                    if (change.positionChange() != Offset.Zero) change.consume()
                                }
                            }
                        }
                    }

                    val velocity = velocityTracker.calculateVelocity().x

                    // settle on whichever bound is nearer, weighting the open position
                    launch {
                        // With a width of 1000 the bounds are -300 and 0. At -200 the weighted
                        // distance is 100*2=200, not above 200, so the content opens. At -120 it
                        // is 360 against 120, so the content closes.
                        val targetValue = if ((abs(state.lowerBound!! - state.value) * 2) <= abs(
                                state.value - state.upperBound!!)
                        )
                            state.lowerBound else state.upperBound

                        state.animateTo(
                            targetValue = targetValue!!,
                            initialVelocity = velocity
                        )
                    }
                }
            }
        }
}
