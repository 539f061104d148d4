/*
 * Holds the captured changed flags and, when invoked with a Composer, calls LeaderboardEmptyState
 * again.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class LeaderboardEmptyStateLambda(private val changed: Int) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val `$composer` = p1
        // The incoming Int is ignored; changed = 4 reaches updateChangedFlags as 5.
        LeaderboardEmptyState(composer = `$composer`, changed = updateChangedFlags(changed or 1))
    }
}
