/*
 * Draws a discrete slider whose thumb moves between evenly spaced stops, one per label, over a
 * track painted in one colour or a horizontal gradient. The thumb's x position in pixels lives in
 * one Animatable shared by tap, drag and layout code. Taps and drag ends animate it to the stop
 * chosen by snapToStep, drags move it freely within the track, and size changes snap it back to
 * initialStep. When an animation settles, the position is rounded to a step and reported through
 * onValueChange and onValueChangeFinished if it differs from initialStep. Measured thumb and label
 * sizes feed back into the track inset, the thumb travel and the canvas height.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * The default thumbMarker lambda calls this without passing on its colour, so the marker is a 32
 * dp white circle whatever the gradient gives.
 */
@Composable
fun DefaultMarker() {
    Canvas(modifier = Modifier.size(32.dp)) {
        drawCircle(color = Color.White)
    }
}

@Composable
fun StepSlider(
    modifier: Modifier = Modifier,
    initialStep: Int,
    labels: List<String> = List(5) { it.toString() },
    indicatorColors: ListRowConfig = ListRowConfig(),
    textStyle: ListItemTypography = ListItemTypography(),
    isEnabled: Boolean = true,
    strokeWidth: Dp = 7.dp,
    thumbSize: Dp = 8.dp,
    labelPadding: Dp = 5.dp,
    thumbMarker: @Composable (Color) -> Unit = { DefaultMarker() },
    drawStopIndicator: Boolean = true,
    includeLabels: Boolean = true,
    onValueChange: (Int) -> Unit,
    onValueChangeFinished: ((Int) -> Unit)? = null
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()

    // Measured thumb size in dp
    val thumbWidth = remember { mutableIntStateOf(0) }
    val thumbHeight = remember { mutableIntStateOf(0) }

    // Slider width in px, the screen width until the slider is measured
    val sliderWidth = remember {
        // Until onSizeChanged reports the real width, the screen width in px stands in, so the
        // first thumb position is already spread over a plausible width.
        mutableFloatStateOf(with(density) { configuration.screenWidthDp.dp.toPx() })
    }

    // Distance in px the thumb can travel
    val trackWidth = remember {
        // The thumb width is 0 at first, so this starts equal to sliderWidth; onSizeChanged later
        // subtracts the thumb, keeping the thumb's left edge between 0 and the slider width less
        // the thumb.
        mutableFloatStateOf(sliderWidth.floatValue - with(density) { thumbWidth.intValue.dp.toPx() })
    }

    // Horizontal thumb position in px
    val animatedProgress = remember {
        // Step n sits n equal steps along the track: trackWidth 300 with four labels and
        // initialStep 2 gives 300 / 3 * 2 = 200 px. With one label or none the thumb starts at 0.
        Animatable(if (labels.size > 1) trackWidth.floatValue / (labels.size - 1) * initialStep else 0f)
    }

    val offsetProgress by remember {
        // Clamped to 0..1 so the gradient lookup for the thumb colour indexes within the colour
        // list; recomputed only when the position or track width changes.
        derivedStateOf {
            (animatedProgress.value / trackWidth.floatValue).coerceIn(0f, 1f)
        }
    }

    // One remembered measurer per label, used at the same index when the labels are drawn.
    val textMeasurers = List(labels.size) { rememberTextMeasurer() }

    // Measured label height in px
    val labelHeight = remember { mutableIntStateOf(0) }

    // These are read through updated state so the gesture handlers, installed once with
    // pointerInput(Unit), see the current label count and enabled flag rather than the first
    // composition's values.
    val lastIndex by rememberUpdatedState(labels.size - 1)
    val isEnabledState = rememberUpdatedState(isEnabled)
    // The track's vertical centre is the larger of half the measured thumb height and half of
    // thumbSize, so a tall marker and the track line share one centre.
    val trackCenter by rememberUpdatedState(max((thumbHeight.intValue / 2).dp, thumbSize / 2))
    // The taller of marker and thumbSize, in whole dp, is the band above the labels.
    val maxHeight by rememberUpdatedState(maxOf(thumbHeight.intValue, thumbSize.value.toInt()))

    // Runs on first composition and whenever the label count changes: initialStep 6 with four
    // labels is clamped to 3, the thumb is placed there and the clamped step is reported.
    LaunchedEffect(lastIndex) {
        val step = initialStep.coerceAtMost(lastIndex)
        if (lastIndex > 0) {
            animatedProgress.snapTo(trackWidth.floatValue / lastIndex * step)
        }
        if (step != initialStep) {
            onValueChange(step)
            onValueChangeFinished?.invoke(step)
        }
    }

    // After a remeasure the step's pixel position changes, so the thumb is snapped again to
    // initialStep at the new track width.
    LaunchedEffect(sliderWidth.floatValue, trackWidth.floatValue) {
        if (lastIndex > 0) {
            animatedProgress.snapTo(trackWidth.floatValue / lastIndex * initialStep)
        }
    }

    // Fires when an animation starts or stops, and only the stop is acted on. 210 px on a 300 px
    // track with lastIndex 3 gives 210 / 100 = 2.1, rounded to step 2. Drag moves use snapTo, so a
    // value is reported once the drag-end animation settles.
    LaunchedEffect(animatedProgress.isRunning) {
        if (animatedProgress.isRunning || trackWidth.floatValue <= 0f || lastIndex <= 0) return@LaunchedEffect
        val step = (animatedProgress.value / (trackWidth.floatValue / lastIndex)).roundToInt()
        if (step != initialStep) {
            onValueChange(step)
            onValueChangeFinished?.invoke(step)
        }
    }

    Box(
        modifier = modifier.then(
            Modifier
                .pointerInput(Unit) {
                    // The tap x is shifted left by half the thumb, so the thumb's centre rather
                    // than its left edge lands at the tap before snapping to the nearest stop.
                    detectTapGestures { position ->
                        if (isEnabledState.value) {
                            val thumbCenter = with(density) { thumbWidth.intValue.dp.toPx() } / 2
                            coroutineScope.launch {
                                animatedProgress.animateTo(
                                    snapToStep(position.x - thumbCenter, trackWidth.floatValue, lastIndex)
                                )
                            }
                        }
                    }
                }
                .onSizeChanged { size ->
                    sliderWidth.floatValue = size.width.toFloat()
                    // Thumb travel is the slider width less the thumb; the Animatable's upper
                    // bound follows it so animateTo stops at the track end, and the bound is held
                    // at 0 or more when the thumb is wider than the slider.
                    trackWidth.floatValue =
                        size.width - with(density) { thumbWidth.intValue.dp.toPx() }
                    animatedProgress.updateBounds(0f, trackWidth.floatValue.coerceAtLeast(0f))
                }
                .background(Color.Transparent)
        )
    ) {
        // Track, stop indicators and labels
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    maxHeight.dp + (if (includeLabels) {
                        // labelHeight is written while drawing, so the first frame adds 0 here and
                        // the canvas grows once the labels have been measured.
                        with(density) { labelHeight.intValue.toDp() } + labelPadding
                    } else {
                        0.dp
                    })
                )
                .align(Alignment.TopCenter)
                .background(Color.Transparent)
        ) {
            val centerY = trackCenter.toPx()
            // An inset of half the thumb puts each stop under the thumb's centre; stepLength then
            // equals trackWidth / lastIndex, the same spacing the thumb uses.
            val inset = thumbWidth.intValue.dp.toPx() / 2
            val stepLength = if (lastIndex > 0) (size.width - inset * 2) / lastIndex else 0f

            drawTrack(
                indicatorColors.colors,
                Offset(inset, centerY),
                Offset(size.width - inset, centerY),
                strokeWidth.toPx()
            )

            labels.indices.forEach { index ->
                val x = inset + stepLength * index

                if (drawStopIndicator) {
                    // Stop dots are a quarter of the stroke width in radius, so they sit inside
                    // the track line.
                    drawCircle(
                        color = Color.White,
                        radius = strokeWidth.toPx() / 4,
                        center = Offset(x, centerY)
                    )
                }

                if (includeLabels) {
                    val layout = textMeasurers[index].measure(labels[index])
                    // Each label is centred under its stop, and labelHeight ends up holding the
                    // height of the last label measured.
                    labelHeight.intValue = layout.size.height
                    drawText(
                        layout,
                        topLeft = Offset(
                            x - layout.size.width / 2f,
                            maxHeight.dp.toPx() + labelPadding.toPx()
                        )
                    )
                }
            }
        }

        // Thumb
        Box(
            modifier = Modifier
                .offset {
                    // A marker shorter than thumbSize is moved down by half the difference so its
                    // centre meets trackCenter: a 4 dp marker with thumbSize 8 dp is offset 2 dp,
                    // while taller markers stay at 0.
                    IntOffset(
                        x = animatedProgress.value.roundToInt(),
                        y = ((thumbSize.toPx() - thumbHeight.intValue.dp.toPx()) / 2)
                            .coerceAtLeast(0f)
                            .roundToInt()
                    )
                }
                .pointerInput(Unit) {
                    // While dragging, the thumb follows the finger, clamped to 0..trackWidth with
                    // no snapping, and on release it animates to the nearest stop. Events are
                    // consumed so enclosing scrollables do not also take the drag.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            if (isEnabledState.value) {
                                coroutineScope.launch {
                                    animatedProgress.animateTo(
                                        snapToStep(animatedProgress.value, trackWidth.floatValue, lastIndex)
                                    )
                                }
                            }
                        }
                    ) { change, dragAmount ->
                        if (isEnabledState.value) {
                            change.consume()
                            coroutineScope.launch {
                                animatedProgress.snapTo(
                                    (animatedProgress.value + dragAmount)
                                        .coerceAtMost(trackWidth.floatValue)
                                        .coerceAtLeast(0f)
                                )
                            }
                        }
                    }
                }
                .onSizeChanged(
                    remember(density, thumbWidth, thumbHeight) {
                        { size: IntSize ->
                            with(density) {
                                // Stored as whole dp, with fractions truncated; the rest of the
                                // code turns these back into px with toPx.
                                thumbWidth.intValue = size.width.toDp().value.toInt()
                                thumbHeight.intValue = size.height.toDp().value.toInt()
                            }
                        }
                    }
                )
        ) {
            // Thumb color follows the gradient at the current position
            val thumbColor = when (val colorSource = indicatorColors.colors) {
                is ColorSource.BrushColors -> {
                    val colors = colorSource.colors
                    // Maps the track fraction onto the colour list: three colours at 0.75 give
                    // position 1.5, so start is colours[1], end is colours[2] and fraction is 0.5.
                    // At 1.0, floor and ceil both give the last index.
                    val position = offsetProgress / (1f / (colors.size - 1))
                    val start = colors[floor(position).toInt()]
                    val end = colors[ceil(position).toInt()]
                    val fraction = position - floor(position).toInt()
                    // Each channel is interpolated linearly between the two neighbouring colours
                    // and clamped to 0..1.
                    Color(
                        red = ((end.red - start.red) * fraction + start.red).coerceIn(0f, 1f),
                        green = ((end.green - start.green) * fraction + start.green).coerceIn(0f, 1f),
                        blue = ((end.blue - start.blue) * fraction + start.blue).coerceIn(0f, 1f),
                        alpha = ((end.alpha - start.alpha) * fraction + start.alpha).coerceIn(0f, 1f)
                    )
                }

                is ColorSource.SingleColor -> colorSource.color
            }
            thumbMarker(thumbColor)
        }
    }
}

/**
 * Snaps [position] to the nearest of [steps] equal steps along [width].
 */
fun snapToStep(position: Float, width: Float, steps: Int): Float {
    // Splits the width into two halves per step; a position in an even half snaps back to its
    // start and one in an odd half snaps forward to its end. With width 400 and 4 steps the halves
    // are 50 wide: 120 lies in half 2 and gives 100, and 160 lies in half 3 and gives 200. Exactly
    // 150 matches half 2 first and gives 100.
    val segments = steps * 2
    val segmentWidth = width / segments
    for (i in 0 until segments) {
        val start = i * segmentWidth
        val end = (i + 1) * segmentWidth
        if (position in start..end) {
            return if (i % 2 != 0) end else start
        }
        // A position past the last half, such as a tap beyond the end, snaps to the full width.
        if (i == segments - 1 && position > end) {
            return end
        }
    }
    // Reached for negative positions and for 0 steps, where the loop does not run, so both give
    // the first stop.
    return 0f
}

/**
 * Draws the track with round caps, as one solid colour or as a horizontal gradient over the colour
 * list, matching the colours used for the thumb.
 */
fun DrawScope.drawTrack(colorSource: ColorSource, start: Offset, end: Offset, strokeWidth: Float) {
    when (colorSource) {
        is ColorSource.SingleColor -> drawLine(
            color = colorSource.color,
            start = start,
            end = end,
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )

        is ColorSource.BrushColors -> drawLine(
            brush = Brush.horizontalGradient(colorSource.colors),
            start = start,
            end = end,
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
    }
}
