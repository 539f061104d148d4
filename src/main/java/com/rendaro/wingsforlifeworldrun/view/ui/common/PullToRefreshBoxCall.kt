/*
 * Replays a PullToRefreshBox call with the modifier, enabled flag, refreshing flag, refresh
 * callback and box content captured at construction. The incoming flags are ignored.
 * PullToRefreshBox instead receives the stored changed value, with 1 ORed in through
 * updateChangedFlags, and changed1.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PullToRefreshBoxCall(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val isRefreshing: Boolean,
    private val onRefresh: () -> Unit,
    private val content: Function3<BoxScope, Composer, Int, Unit>,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        val modifier = this.modifier
        val enabled = this.enabled
        val isRefreshing = this.isRefreshing
        val onRefresh = this.onRefresh
        val content = this.content
        PullToRefreshBox(modifier, enabled, isRefreshing, onRefresh, content, composer, updateChangedFlags(changed or 1), changed1)
    }
}
