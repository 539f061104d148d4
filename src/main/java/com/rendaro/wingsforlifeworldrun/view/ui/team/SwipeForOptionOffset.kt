/*
 * Turns the current animated value into an x-only pixel offset by rounding to the nearest whole
 * number, so -12.6 becomes -13. The y value is always 0, and the density argument is ignored.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class SwipeForOptionOffset(
    private val offset: Animatable<Float, AnimationVector1D>,
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(offset.value.roundToInt(), 0)
    }
}
