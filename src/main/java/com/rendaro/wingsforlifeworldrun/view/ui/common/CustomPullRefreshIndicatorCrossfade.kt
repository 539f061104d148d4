/*
 * Cross-fades the pull-refresh indicator between its refreshing and idle looks whenever
 * isRefreshing flips, using a 100 ms tween. CustomPullRefreshIndicatorCrossfadeContent draws each
 * target, using the same PullRefreshState and the outer changed flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier

internal class CustomPullRefreshIndicatorCrossfade(
    private val isRefreshing: Boolean,
    private val changed: Int,
    private val state: PullRefreshState,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed1: Int) {
        // The body runs unless the masked flags equal 2 and the composer allows skipping. In that
        // case the whole group is skipped and the earlier output stays.
        if ((changed1 and 11) != 2 || !composer.skipping) {
            val targetState = isRefreshing
            val animationSpec = tween<Float>(100)
            val content = composableLambda(
                composer,
                -775525579,
                true,
                CustomPullRefreshIndicatorCrossfadeContent(state, changed),
            )
            val outerChanged = changed
            val crossfadeChanged = (outerChanged and 14) or 28032
            Crossfade(targetState, Modifier, animationSpec, "Crossfade", content, composer, crossfadeChanged, 2)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
