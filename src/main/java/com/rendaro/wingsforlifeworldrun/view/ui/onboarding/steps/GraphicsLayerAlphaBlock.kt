/*
 * Copies the shared animatable's current value into the layer's alpha each time the block runs, so
 * drawing follows the fade-in started by AlphaFadeInEffect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerAlphaBlock(
    private val alpha: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha.value
    }
}
