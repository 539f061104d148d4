/*
 * Replays a GradientProgressIndicator call with the state, modifier, colors, accent and stroke
 * width captured at construction, so it can run again against a new Composer. The incoming flags
 * are ignored. It forwards the stored changed value, with 1 ORed in via updateChangedFlags, along
 * with changed1.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class GradientProgressIndicatorCall(
    private val state: PullRefreshState,
    private val modifier: Modifier,
    private val startColor: Color,
    private val endColor: Color,
    private val accentColor: Color?,
    private val strokeWidth: Dp,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        val state = this.state
        val modifier = this.modifier
        val startColor = this.startColor
        val endColor = this.endColor
        GradientProgressIndicator(state, modifier, startColor, endColor, accentColor, strokeWidth, composer, updateChangedFlags(changed or 1), changed1)
    }
}
