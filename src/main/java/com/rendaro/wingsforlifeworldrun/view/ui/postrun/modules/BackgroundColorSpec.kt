/*
 * Supplies the 1350 ms tween for the end-of-run screen's background color, so it moves in step
 * with the text color and the animation fade.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color

internal fun Transition.Segment<Boolean>.backgroundColorSpec(): FiniteAnimationSpec<Color> {
    return tween(durationMillis = 1350)
}
