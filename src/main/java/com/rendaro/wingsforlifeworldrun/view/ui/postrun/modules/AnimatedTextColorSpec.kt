/*
 * Supplies the 1350 ms tween that the end-of-run screen uses to animate its text color between the
 * pending and shown states.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color

internal fun Transition.Segment<Boolean>.animatedTextColorSpec(): FiniteAnimationSpec<Color> {
    return tween(durationMillis = 1350)
}
