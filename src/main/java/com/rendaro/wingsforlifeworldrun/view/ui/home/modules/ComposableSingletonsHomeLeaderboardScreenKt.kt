/*
 * Exposes two shared lambdas under fixed keys: the leaderboard icon and the empty-state content.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.internal.a_2

object ComposableSingletonsHomeLeaderboardScreenKt {
    @JvmField
    val leaderboardIcon = a_2(-2141427069, false, ComposableSingletonsHomeLeaderboardScreenKt1)

    @JvmField
    val emptyStateContent = a_2(1310917751, false, ComposableSingletonsHomeLeaderboardScreenKt2)
}
