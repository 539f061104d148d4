/*
 * Graphics-layer block that copies the animatable's current value into the layer's alpha; for
 * example, 0.5 draws the content at half opacity.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

private class StepFiveProgressLayer(private val progress: Animatable<Float, AnimationVector1D> ) :
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(gl: GraphicsLayerScope) {
        gl.alpha = progress.value
    }
}
