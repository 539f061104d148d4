/*
 * Composable body for an animated-visibility block holding a two-entry
 * PilledTabRowKt.PilledTabRow. The first entry is an upper-cased resource label, and the second is
 * the upper-cased globalLabel, or an empty string when globalLabel is null. The handler is read
 * with composer.v() and replaced with a new HomeLeaderboardTabSelectHandler, stored through
 * composer.o(), when any composer.I check on its three captured values is true or the value read
 * is Composer.Companion.b. selectedTab goes straight to the tab row.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.StringCaseKt
import com.rendaro.wingsforlifeworldrun.view.ui.common.PilledTabRowKt

internal class HomeLeaderboardTabsContent(
    private val globalLabel: String?,
    private val selectedTab: Int,
    private val onTabSelected: (Int) -> Unit,
    private val searchMode: MutableState<Boolean>,
    private val onSearchAction: State<() -> Unit>,
    changedFlags: Int,
    private val stateFlags: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        val globalTab = StringCaseKt.toUpperCaseWithLocale("getDefault(...)",
            androidx.compose.ui.res.g_2.a(R.string.leaderboard_toggle_global, composer), "toUpperCase(...)")
        val label = globalLabel
        // A null globalLabel still produces a second tab with an empty title, so tabs always holds
        // two entries.
        val eventTab = if (label != null) StringCaseKt.toUpperCaseWithLocale("getDefault(...)", label, "toUpperCase(...)") else ""
        val tabs = listOf(globalTab, eventTab)
        val contentPadding = o0_2.b(16f, 8f)
        // Remembered tab handler, recreated only when its captured values change
        composer.u(1618982084)
        val onTabSelected = this.onTabSelected
        // The three checks are combined with the non-short-circuit or, so every composer.I call
        // runs each time even after one of them is true.
        val invalid = composer.I(onTabSelected) or composer.I(searchMode) or composer.I(onSearchAction)
        var handler = composer.v()
        // When the value read is Composer.Companion.b, a handler is created even if none of the
        // checks reported a change.
        if (invalid || handler === Composer.Companion.b) {
            handler = HomeLeaderboardTabSelectHandler(onTabSelected, searchMode, onSearchAction)
            composer.o(handler)
        }
        composer.H()
        // The cast is unchecked and depends on the value read at this position being the handler
        // stored above.
        @Suppress("UNCHECKED_CAST")
        PilledTabRowKt.PilledTabRow(tabs, false, contentPadding, selectedTab, handler as Function1<Int, Unit>, composer,
            (stateFlags shr 9 and 0x1c00) or 0x1b0)
    }
}
