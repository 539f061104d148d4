package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenPullToRefreshLambda(
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(3), Function3<BoxScope, Composer, Int, Unit> {
    /**
     * Example: changed = 0x600 gives 0x600 shr 9 = 3, masked with 0x0E to 2; bit 0 is always
     * dropped.
     */
    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        val `$composer` = p2
        val it = p3
        // Skip only when nothing changed and the composer allows skipping
        if ((it and 0x51) != 16 || !`$composer`.h()) {
            // Pass on the changed bits belonging to the content parameter
            content(`$composer`, changed shr 9 and 0x0E)
        } else {
            `$composer`.C()
        }
    }
}
