/*
 * Runs inside an AnimatedVisibilityScope with no skip check, so every call draws its content.
 * First comes an e1_2 element with a height-style value of 24, then LeaderboardEmptyState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardEmptyState

internal object ComposableSingletonsHomeLeaderboardScreenKt2 : Function3<AnimatedVisibilityScope, h_2, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: h_2,
        changed: Int
    ) {
        val runtimeMarker = m_2.a
        val modifier = Modifier.a
        val dpUnits = androidx.compose.ui.unit.h_2.b
        // This element is emitted before the empty state, so it comes first in the parent layout.
        e1_2.a(c1_2.g(modifier, 24f), composer)
        LeaderboardEmptyState(composer, 0)
    }
}
