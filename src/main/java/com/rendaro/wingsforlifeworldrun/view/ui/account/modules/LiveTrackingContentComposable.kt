/*
 * Replays a LiveTrackingContent call with the captured enabled value and toggle callback when it
 * is invoked with a Composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class LiveTrackingContentComposable(
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The captured flags have bit 0 set before updateChangedFlags, so 4 becomes 5.
        LiveTrackingContent(enabled, onToggle, p1, updateChangedFlags(changedFlags or 1))
    }
}
