/*
 * Shows the team leaderboard by passing the paged runner stats straight through and reading the
 * config and refreshing flags from their State holders. Pull-to-refresh goes to the fragment's
 * view model. The toolbar shows an upper-cased, localized title and a back button wired to
 * navigator.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.LazyPagingItems
import b4.k_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerStats
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import com.rendaro.wingsforlifeworldrun.ui.team.modules.TeamLeaderboardScreen
import java.util.Locale

@Composable
internal fun TeamLeaderboardDestination(
    entry: NavBackStackEntry,
    runnerStatsState: LazyPagingItems<RunnerStats>,
    fragment: TeamFragment,
    globalConfig: State<GlobalConfig?>,
    isRefreshing: State<Boolean>,
    navigator: k_2
) {
    // Reading globalConfig.value and isRefreshing.value here makes this composable recompose when
    // either State changes. The title is upper-cased with the device's default locale, so
    // locale-specific casing rules apply.
    TeamLeaderboardScreen(
        globalConfig = globalConfig.value,
        leaderboardList = runnerStatsState,
        isRefreshing = isRefreshing.value,
        onRefresh = fragment.teamViewModel::refreshLeaderboard,
        topBar = {
            LoginPageFactory.Toolbar(
                title = stringResource(R.string.team_feed_leaderboard).uppercase(Locale.getDefault())
            ) {
                ButtonFactory.BackButton(
                    onClick = {
                        navigator.o()
                    }
                )
            }
        },
    )
}
