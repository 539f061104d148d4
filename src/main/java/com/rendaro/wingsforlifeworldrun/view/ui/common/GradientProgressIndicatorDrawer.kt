/*
 * Draws a pull-progress ring. It draws a light gray track, then a second track arc in the accent
 * color at 285f if one is given, then a two-color sweep-gradient arc that grows with progress.
 * Sweeps under 260° are drawn here; longer ones are handed to drawGradientArc.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class GradientProgressIndicatorDrawer(
    private val progress: Float,
    private val stroke: Stroke,
    private val accentColor: Color?,
    private val startColor: Color,
    private val endColor: Color,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // The sweep scales linearly with progress, so 0.5 gives 150° and 1 gives 300°.
        val sweep = 300f * progress
        val trackColor = Color.LightGray
        val stroke = this.stroke
        drawTrackArc(drawScope, 0f, trackColor, stroke)
        val accentColor = this.accentColor
        if (accentColor != null) drawTrackArc(drawScope, 285f, accentColor, stroke)
        if (sweep < 260f) {
            val half = stroke.width / 2f
            // The arc is inset by half the stroke on each side so the stroke stays inside the
            // canvas. For example, a 100 px canvas with a 10 px stroke yields a 90 px arc at
            // offset 5.
            val diameter = drawScope.size.minDimension - 2f * half
            val colors = listOf(startColor, endColor)
            val shader = Brush.sweepGradient(colors)
            drawScope.drawArc(
                brush = shader,
                startAngle = 285f + 90,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = Offset(half, half),
                size = Size(diameter, diameter),
                style = stroke,
            )
        } else {
            drawGradientArc(drawScope, progress, startColor, endColor, stroke)
        }
    }
}
