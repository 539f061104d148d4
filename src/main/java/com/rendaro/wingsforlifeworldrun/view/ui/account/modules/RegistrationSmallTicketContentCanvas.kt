/*
 * Draws an amber dashed line down the left edge of a DrawScope, from the top to its full height,
 * as a stateless draw callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.graphics.DashPathEffect

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

/**
 * Draws a dashed vertical line along the left edge of the canvas.
 */
internal object RegistrationSmallTicketContentCanvas : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) =
        with(canvas) {
            // The intervals 8f, 8f give 8-pixel dashes and 8-pixel gaps, starting at phase 0.
            drawLine(
                color = ThemeColors.Amber,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f).asComposePathEffect()
            )
        }
}
