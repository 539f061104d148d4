/*
 * Graphics-layer block that, each time it runs, copies the current values of the alpha and scale
 * animatables onto the layer scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerScaleAlpha(
    private val alphaAnimatable: Animatable<Float, AnimationVector1D>,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Values are read when invoke runs, not when the object is built, so each invocation sees
        // the animatables' latest values.
        graphicsLayer.k(alphaAnimatable.f())
        graphicsLayer.v(scaleAnimatable.f())
    }
}
