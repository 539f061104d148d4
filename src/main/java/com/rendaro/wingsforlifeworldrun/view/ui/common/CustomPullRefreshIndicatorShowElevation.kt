/*
 * Returns whether the indicator should show elevation. It is true while refreshing, or once
 * position divided by threshold exceeds 0.2; for example, 30 of 100 gives 0.3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.pullrefresh.PullRefreshState

internal class CustomPullRefreshIndicatorShowElevation(
    private val isRefreshing: Boolean,
    private val state: PullRefreshState,
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return isRefreshing || state.position / state.threshold > 0.2f
    }
}
