/*
 * Adds a horizontal swipe to an element: its x offset follows a single Animatable that the pointer
 * handler drags and settles.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal fun Modifier.swipeForOption(): Modifier = composed {
    val anim = remember { Animatable(0f) }

    // Reads the value in the offset lambda, so each drag frame moves the element without a
    // recomposition.
    offset { IntOffset(anim.value.roundToInt(), 0) }
        .pointerInput(Unit) { swipeDrag(anim) }
}
