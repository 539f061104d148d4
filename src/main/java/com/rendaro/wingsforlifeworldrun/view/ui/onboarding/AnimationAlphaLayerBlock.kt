/*
 * Sets a graphics layer's alpha from a float Animatable, reading its current value each time the
 * layer block runs so opacity follows the animation.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AnimationAlphaLayerBlock(
    private val animation: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = animation.value
    }
}
