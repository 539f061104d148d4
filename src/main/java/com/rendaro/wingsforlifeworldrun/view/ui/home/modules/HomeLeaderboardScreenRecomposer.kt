/*
 * Calls HomeLeaderboardScreenKt.HomeLeaderboardScreen again with exactly the arguments captured
 * when this object was built, and ignores the changed value the composer passes in. The captured
 * changedFlags has its lowest bit set before going through u1_2.a, while stateFlags goes through
 * u1_2.a without that change.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState

internal class HomeLeaderboardScreenRecomposer(
    private val config: GlobalConfig,
    private val runnerNames: List<String>,
    private val isLoading: Boolean,
    private val isRefreshing: Boolean,
    private val loadingState: LoadingState,
    private val title: String?,
    private val selectedTab: Int,
    private val names: List<String>,
    private val firstRunners: List<LeaderboardRunner>?,
    private val secondRunners: List<LeaderboardRunner>?,
    private val firstPaging: LazyPagingItems<LeaderboardRunner>?,
    private val secondPaging: LazyPagingItems<LeaderboardRunner>?,
    private val onQueryChange: (String) -> Unit,
    private val onNameChange: (String) -> Unit,
    private val onNamesChange: (List<String>) -> Unit,
    private val onSearchModeChange: (Boolean) -> Unit,
    private val onSearchOpen: () -> Unit,
    private val onTabChange: (Int) -> Unit,
    private val onRetry: () -> Unit,
    private val changedFlags: Int,
    private val stateFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: changedFlags 6 becomes 7 before u1_2.a, and a value that is already odd, such
        // as 7, stays 7. The argument order must match the screen's parameter list: runnerNames
        // and names, or firstRunners and secondRunners, have the same types, so a swap between
        // them still compiles.
        HomeLeaderboardScreenKt.HomeLeaderboardScreen(config, runnerNames, isLoading, isRefreshing, loadingState, title, selectedTab, names,
            firstRunners, secondRunners, firstPaging, secondPaging, onQueryChange, onNameChange, onNamesChange, onSearchModeChange,
            onSearchOpen, onTabChange, onRetry, composer, u1_2.a(changedFlags or 1), u1_2.a(stateFlags))
    }
}
