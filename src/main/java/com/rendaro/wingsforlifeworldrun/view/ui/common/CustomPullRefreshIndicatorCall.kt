/*
 * Re-runs CustomPullRefreshIndicator with the arguments captured at construction, so the same call
 * can be replayed against a new Composer. The incoming flags are ignored. It forwards the stored
 * changed value, with 1 ORed in and passed through updateChangedFlags, together with changed1.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class CustomPullRefreshIndicatorCall(
    private val isRefreshing: Boolean,
    private val state: PullRefreshState,
    private val modifier: Modifier,
    private val color: Color,
    private val scale: Boolean,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        val isRefreshing = this.isRefreshing
        val state = this.state
        val modifier = this.modifier
        val color = this.color
        CustomPullRefreshIndicator(isRefreshing, state, modifier, color, scale, composer, updateChangedFlags(changed or 1), changed1)
    }
}
