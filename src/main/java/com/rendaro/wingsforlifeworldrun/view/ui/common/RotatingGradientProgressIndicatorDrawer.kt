/*
 * Draws the refreshing spinner. It draws the track, then an accent arc at 285f when an accent
 * color is set, then a gradient arc from drawGradientArc.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class RotatingGradientProgressIndicatorDrawer(
    private val trackColor: Color,
    private val stroke: Stroke,
    private val accentColor: Color?,
    private val startColor: Color,
    private val endColor: Color,
    private val progress: State<Float>,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        drawTrackArc(drawScope, 0f, trackColor, stroke)
        val accentColor = this.accentColor
        if (accentColor != null) drawTrackArc(drawScope, 285f, accentColor, stroke)
        // progress is read at draw time, so each call draws with its current value.
        drawGradientArc(drawScope, progress.value, startColor, endColor, stroke)
    }
}
