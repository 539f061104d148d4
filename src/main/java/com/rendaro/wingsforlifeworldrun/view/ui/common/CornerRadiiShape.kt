/*
 * Builds a closed outline whose four corners each get their own arc, walking clockwise from
 * top-left through top-right, bottom-right and bottom-left, with straight edges between them. Each
 * radius picks its arc by sign: zero or positive puts the circle's centre on the corner point
 * itself, while negative puts a circle of radius |r| on the point |r| in from both edges. Both
 * forms start and end the arc |r| from the corner along each edge, so the joining lines land in
 * the same place either way.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * Shape with a separate radius per corner; a negative radius draws the corner curved inwards.
 */
internal class CornerRadiiShape(
    val topStart: Dp = 0.dp,
    val topEnd: Dp = 0.dp,
    val bottomEnd: Dp = 0.dp,
    val bottomStart: Dp = 0.dp
) : Shape {
    /**
     * layoutDirection is never read, so topStart is always the left-hand corner. Radii are used as
     * given, with no limit against size.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Converts each Dp to pixels with the given density; these locals shadow the properties
        // for the rest of the method.
        val topStart = with(density) { topStart.toPx() }
        val topEnd = with(density) { topEnd.toPx() }
        val bottomEnd = with(density) { bottomEnd.toPx() }
        val bottomStart = with(density) { bottomStart.toPx() }

        return Outline.Generic(
            path = Path().apply {
                // Example at density 2 with topStart 8.dp (16px): Rect(-16,-16,16,16) and an arc
                // from 90° back to 0°, from (0,16) to (16,0). With -8.dp it is Rect(0,0,32,32)
                // from 180° to 270°: the same two end points, but around centre (16,16).
                reset()

                //top left
                arcTo(
                    Rect(
                        left = topStart.takeIf { it >= 0 }?.let { -it } ?: 0f,
                        top = topStart.takeIf { it >= 0 }?.let { -it } ?: 0f,
                        right = topStart.takeIf { it >= 0 } ?: (2 * abs(topStart)),
                        bottom = topStart.takeIf { it >= 0 } ?: (2 * abs(topStart)),
                    ),
                    startAngleDegrees = topStart.takeIf { it >= 0 }?.let { 90f } ?: 180f,
                    sweepAngleDegrees = topStart.takeIf { it >= 0 }?.let { -90f } ?: 90f,
                    forceMoveTo = false
                )

                //top right
                lineTo(x = size.width - abs(topEnd), y = 0f)
                // Positive topEnd r centres the circle on (width, 0) and runs from (width-r, 0) to
                // (width, r); negative uses centre (width-|r|, |r|) with the same end points.
                arcTo(
                    Rect(
                        left = size.width - (topEnd.takeIf { it >= 0 } ?: (2 * abs(topEnd))),
                        top = topEnd.takeIf { it >= 0 }?.let { -it } ?: 0f,
                        right = size.width + (topEnd.takeIf { it >= 0 } ?: 0f),
                        bottom = topEnd.takeIf { it >= 0 } ?: (2 * abs(topEnd))
                    ),
                    startAngleDegrees = topEnd.takeIf { it >= 0 }?.let { 180f } ?: -90f,
                    sweepAngleDegrees = topEnd.takeIf { it >= 0 }?.let { -90f } ?: 90f,
                    forceMoveTo = false
                )
                //bottom right
                lineTo(x = size.width, y = size.height - abs(bottomEnd))
                arcTo(
                    Rect(
                        left = size.width - (bottomEnd.takeIf { it >= 0 } ?: (2 * abs(bottomEnd))),
                        top = size.height - (bottomEnd.takeIf { it >= 0 } ?: (2 * abs(bottomEnd))),
                        right = size.width + (bottomEnd.takeIf { it >= 0 } ?: 0f),
                        bottom = size.height + (bottomEnd.takeIf { it >= 0 } ?: 0f)
                    ),
                    startAngleDegrees = bottomEnd.takeIf { it >= 0 }?.let { 270f } ?: 0f,
                    sweepAngleDegrees = bottomEnd.takeIf { it >= 0 }?.let { -90f } ?: 90f,
                    forceMoveTo = false
                )
                //bottom left
                lineTo(x = abs(bottomStart), y = size.height)
                arcTo(
                    Rect(
                        left = bottomStart.takeIf { it >= 0 }?.let { -it } ?: 0f,
                        top = size.height - (bottomStart.takeIf { it >= 0 } ?: (2 * abs(bottomStart))),
                        right = bottomStart.takeIf { it >= 0 } ?: (2 * abs(bottomStart)),
                        bottom = size.height + (bottomStart.takeIf { it >= 0 } ?: 0f)
                    ),
                    startAngleDegrees = bottomStart.takeIf { it >= 0 }?.let { 0f } ?: 90f,
                    sweepAngleDegrees = bottomStart.takeIf { it >= 0 }?.let { -90f } ?: 90f,
                    forceMoveTo = false
                )
                // Goes back up the left edge to where the first arc began, (0, |topStart|), before
                // close().
                lineTo(x = 0f, y = abs(topStart))
                close()
            }
        )
    }
}
