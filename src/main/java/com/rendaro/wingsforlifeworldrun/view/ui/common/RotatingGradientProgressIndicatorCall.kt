/*
 * Replays a RotatingGradientProgressIndicator call with the modifier, colors, accent, stroke width
 * and duration captured at construction, so it can run again against a new Composer. The incoming
 * flags are ignored; the stored changed value, with 1 ORed in through updateChangedFlags, and
 * changed1 are forwarded.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The fields follow the callee's parameter order, with endColor and durationMillis after
 * strokeWidth, so reordering them would pass wrong arguments.
 */
internal class RotatingGradientProgressIndicatorCall(
    private val modifier: Modifier,
    private val trackColor: Color,
    private val startColor: Color,
    private val accentColor: Color?,
    private val strokeWidth: Dp,
    private val endColor: Color,
    private val durationMillis: Int,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        val modifier = this.modifier
        val trackColor = this.trackColor
        val startColor = this.startColor
        val accentColor = this.accentColor
        RotatingGradientProgressIndicator(
            modifier,
            trackColor,
            startColor,
            accentColor,
            strokeWidth,
            endColor,
            durationMillis,
            composer,
            updateChangedFlags(changed or 1),
            changed1,
        )
    }
}
