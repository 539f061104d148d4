/*
 * Provides a pull-to-refresh container whose top-center indicator draws a black-to-gray
 * sweep-gradient arc in place of the stock Material spinner. PullToRefreshBox creates the
 * PullRefreshState, attaches the pull gesture to a full-size Box, and composes the content before
 * the indicator. While the user drags, the arc's rotation follows the state's pull progress. Once
 * refreshing is true, the indicator switches to an endlessly repeating animation. Both paths draw
 * through drawGradientArc and drawTrackArc, which inset the arc by half the stroke width.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.pullRefreshIndicatorTransform
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The indicator surface is 40dp square; IndicatorPadding reuses this value as the canvas size of
 * the rotating indicator.
 */
val IndicatorSize: Dp = 40.dp
val IndicatorPadding: Dp = IndicatorSize
/**
 * Both indicator variants use this width, so on a 40dp canvas each arc's bounding square is 40 -
 * 7.5 = 32.5dp.
 */
private val StrokeWidth = 7.5.dp
private val IndicatorElevation = 6.dp
/**
 * Easing applied to each 666 ms cycle of the refreshing animation.
 */
private val ProgressEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
private val IndicatorShape = CircleShape

@Composable
fun CustomPullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    scale: Boolean = false
) {
    // The shadow appears only while a refresh runs or the user has pulled at all, so the resting,
    // hidden indicator casts none; keying remember on both inputs rebuilds the derived state when
    // either changes.
    val showElevation by remember(refreshing, state) {
        derivedStateOf { refreshing || state.progress > 0f }
    }
    // pullRefreshIndicatorTransform moves the indicator down with the pull distance, and scales it
    // too when scale is true.
    val indicatorModifier = modifier
        .size(IndicatorSize)
        .pullRefreshIndicatorTransform(state, scale)

    Surface(
        modifier = indicatorModifier,
        shape = IndicatorShape,
        color = backgroundColor,
        elevation = if (showElevation) IndicatorElevation else 0.dp
    ) {
        // While refreshing, the arc animates by itself; otherwise its angle comes from
        // state.progress, which is 0 at rest, reaches 1 at the refresh threshold and can exceed 1
        // on an overpull.
        if (refreshing) {
            RotatingGradientProgressIndicator(strokeWidth = StrokeWidth)
        } else {
            GradientProgressIndicator(state, trackColor = Color.Transparent, strokeWidth = StrokeWidth)
        }
    }
}

@Composable
fun PullToRefreshBox(
    modifier: Modifier = Modifier,
    refreshing: Boolean = false,
    enabled: Boolean = true,
    onRefresh: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // onRefresh fires when a pull is released past the threshold; the caller must then set
    // refreshing to true and later back to false, because this box never changes it.
    val state = rememberPullRefreshState(refreshing, onRefresh)

    // The caller's modifier goes on the outer box, which always fills the available size; enabled
    // = false blocks the gesture, but the indicator stays composed.
    val indicatorModifier = modifier
        .fillMaxSize()
        .pullRefresh(state, enabled)

    Box(
        modifier = indicatorModifier
    ) {
        // Content is drawn first so the top-center indicator overlays it.
        content()
        CustomPullRefreshIndicator(
            refreshing,
            state,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

@Composable
private fun GradientProgressIndicator(
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    gradientStartColor: Color = Color.Black,
    gradientEndColor: Color = Color.Gray,
    trackColor: Color? = null,
    strokeWidth: Dp,
) {
    // progress is read during composition, so each pull change redraws the arc at its new angle.
    val progress = state.progress
    val density = LocalDensity.current
    val stroke = Stroke(width = with(density) { strokeWidth.toPx() }, cap = StrokeCap.Butt)
    Canvas(
        modifier.progressSemantics(progress)
    ) {
        // -90f starts the full track ring at the top; the caller passes Color.Transparent, so
        // nothing visible is drawn here.
        if (trackColor != null) {
            drawTrackArc(-90f, trackColor, stroke)
        }
        drawGradientArc(
            progress,
            gradientStartColor,
            gradientEndColor,
            stroke
        )
    }
}

@Composable
private fun RotatingGradientProgressIndicator(
    modifier: Modifier = Modifier,
    gradientStartColor: Color = Color.Black,
    gradientEndColor: Color = Color.Gray,
    trackColor: Color? = null,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    backgroundColor: Color = Color.Transparent,
    strokeCap: StrokeCap = StrokeCap.Butt,
) {
    val density = LocalDensity.current
    val stroke = Stroke(width = with(density) { strokeWidth.toPx() }, cap = strokeCap)
    val transition = rememberInfiniteTransition("transition")
    // Progress runs from 0 to 1 over 666 ms and then restarts at 0, driving the same angle mapping
    // as the pull-driven arc.
    val progress by transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(666, easing = ProgressEasing)),
        label = "anim_progress"
    )

    // The canvas is fixed at IndicatorPadding, 40dp, which matches the surface.
    Canvas(
        modifier
            .progressSemantics()
            .size(IndicatorPadding)
    ) {
        // Fills the canvas with backgroundColor, transparent by default, beneath the arcs.
        drawCircle(color = backgroundColor)
        if (trackColor != null) {
            // Reuses the gradient arc's rotation formula; for a full 360-degree ring this only
            // moves where the stroke begins.
            drawTrackArc(progress * 300f - (300f - 10f), trackColor, stroke)
        }
        drawGradientArc(
            progress,
            gradientStartColor,
            gradientEndColor,
            stroke
        )
    }
}

/**
 * The rotation is -290 + 300 × progress degrees: 0 gives -290, 0.5 gives -140 and 1 gives 10. The
 * arc starts at 375 degrees, which is 15 degrees clockwise from three o'clock, and sweeps 260
 * degrees, leaving a 100-degree gap.
 */
private fun DrawScope.drawGradientArc(
    progress: Float,
    startColor: Color,
    endColor: Color,
    stroke: Stroke,
) {
    // The stroke is centered on the arc path, so insetting by half its width keeps it inside the
    // canvas; a 7.5dp stroke on 40dp gives a 32.5dp square at offset 3.75dp.
    val strokeOffset = stroke.width / 2f
    val arcDimension = (size.minDimension - 2 * strokeOffset)
    // The arc turns around the center as the progress grows
    rotate(progress * 300f - (300f - 10f)) {
        // Draw gradient arc
        drawArc(
            brush = Brush.sweepGradient(listOf(startColor, endColor)),
            startAngle = 90f + 285f,
            sweepAngle = 260f,
            useCenter = false,
            topLeft = Offset(strokeOffset, strokeOffset),
            size = Size(arcDimension, arcDimension),
            style = stroke,
        )
    }
}

/**
 * Draws a full ring with the same half-stroke inset as drawGradientArc, so the track and the
 * gradient arc line up exactly.
 */
private fun DrawScope.drawTrackArc(
    startAngle: Float,
    color: Color,
    stroke: Stroke,
) {
    val strokeOffset = stroke.width / 2f
    val arcDimension = (size.minDimension - 2 * strokeOffset)
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = 360f,
        useCenter = false,
        topLeft = Offset(strokeOffset, strokeOffset),
        size = Size(arcDimension, arcDimension),
        style = stroke,
    )
}
