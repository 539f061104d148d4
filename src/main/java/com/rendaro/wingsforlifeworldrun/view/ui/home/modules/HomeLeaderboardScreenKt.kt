/*
 * Builds the leaderboard parts of the home feed and the full leaderboard screen in Compose.
 * HomeLeaderboardModule draws a header, an optional refresh button and a team tab row, then shows
 * either the compact list overload of HomeLeaderboardScreen or a spinner. The other
 * HomeLeaderboardScreen overload wraps LeaderboardScreen, keeps the search query and search mode
 * in saved state, and fills a LazyColumn from paging data. Both paged tabs go through
 * leaderboardRows, which picks between an empty state and paged RunnerRow items. The selected tab
 * is never stored here: the index comes in as a parameter and selections go out through callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ButtonDefaults
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardEmptyState
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardRunnerCard
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PilledTabRow
import java.util.Locale

/**
 * Home-feed card for the leaderboard. Whether teams exist (a non-empty teamLeaderboard) picks both
 * the title and whether the tab row appears. Whether runEventLeaderboard has entries picks between
 * the runner list and a spinner.
 */
@Composable
fun HomeLeaderboardModule(
    totalParticipants: Int?,
    globalConfig: GlobalConfig?,
    leaderboard: List<LeaderboardRunner>?,
    runEventLeaderboard: List<LeaderboardRunner>?,
    teamLeaderboard: List<LeaderboardRunner>?,
    teamName: String?,
    initialLeaderboardTab: Int,
    isRegistered: Boolean,
    showRefreshButton: Boolean,
    onViewAllLeaderboardClicked: () -> Unit,
    onRefreshLeaderboardClicked: () -> Unit,
    onUserProfileClicked: (String) -> Unit,
    onTabSelected: (Int) -> Unit,
    isMetricsInMiles: Boolean,
) {
    // When totalParticipants is null, 0 or negative, nothing is emitted at all, not even the
    // closing spacer and divider.
    if (totalParticipants == null || totalParticipants <= 0) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = ThemeColors.WhiteAlt,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The title uses the team string as soon as teamLeaderboard has one runner, otherwise
            // the global string. It is uppercased with the device's default locale.
            Text(
                modifier = Modifier
                    .height(64.dp)
                    .padding(
                        start = 24.dp,
                        top = 24.dp,
                    ),
                text = stringResource(
                    id = if (!teamLeaderboard.isNullOrEmpty()) {
                        R.string.team_feed_leaderboard
                    } else {
                        R.string.leaderboard_title_global
                    },
                ).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
            )
            // The button is composed only when the caller asks for it. With SpaceBetween, the row
            // pushes it to the end, opposite the title.
            if (showRefreshButton) {
                IconButton(
                    onClick = onRefreshLeaderboardClicked,
                    modifier = Modifier
                        .offset(y = (-4).dp)
                        .padding(top = 24.dp, end = 20.dp),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.baseline_refresh_24),
                        contentDescription = stringResource(id = R.string.leaderboard_refresh),
                        tint = ThemeColors.Black,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // This function keeps no tab state. It passes initialLeaderboardTab as the selected index
        // and forwards every selection to onTabSelected. When teamName is null, the second tab's
        // title falls back to a string resource.
        if (!teamLeaderboard.isNullOrEmpty()) {
            PilledTabRow(
                titles = listOf(
                    stringResource(R.string.leaderboard_toggle_global)
                        .uppercase(Locale.getDefault()),
                    (
                        teamName?.uppercase(Locale.getDefault())
                            ?: stringResource(R.string.account_registration_not_registered_native_mobile__title_1_oar)
                        ),
                ),
                selectionEnabled = false,
                paddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                selectedTabIndex = initialLeaderboardTab,
                onTabSelected = onTabSelected,
            )
        }

        // This block and the spinner block below use opposite conditions, so only one of them is
        // visible at a time. When runEventLeaderboard is null, the elvis falls back to leaderboard
        // and then to an empty list.
        AnimatedVisibility(
            visible = !runEventLeaderboard.isNullOrEmpty(),
            enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
        ) {
            HomeLeaderboardScreen(
                leaderboard = (runEventLeaderboard ?: leaderboard).orEmpty(),
                globalConfig = globalConfig,
                isPersonalLeaderboardScrollable = initialLeaderboardTab == 1,
                teamLeaderboard = teamLeaderboard,
                isRegistered = isRegistered,
                onViewAllLeaderboardButtonClicked = onViewAllLeaderboardClicked,
                onUserSelected = onUserProfileClicked,
                isMetricsInMiles = isMetricsInMiles,
            )
        }
        // The spinner shows for a null runEventLeaderboard and also for an empty one, so a loaded
        // but empty list looks the same as one still loading.
        AnimatedVisibility(
            visible = runEventLeaderboard.isNullOrEmpty(),
            enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
        // Fixed bottom spacing, then a divider, ends the module whichever branch above is visible.
        Spacer(modifier = Modifier.height(24.dp))
        CardDivider()
    }
}

/**
 * Full leaderboard screen with search. The lazy list state, search query and search mode live
 * here. Every callback handed to LeaderboardScreen reads and writes these, and the selected tab
 * picks which paging source fills the content. isLoading is true only for LocallyLoading, and
 * isRefreshing is always false.
 */
@Composable
fun HomeLeaderboardScreen(
    globalConfig: GlobalConfig?,
    leaderboard: List<LeaderboardRunner?>?,
    isRegistered: Boolean,
    showRefreshButton: Boolean, // indicates if the refresh button should be shown
    loadingState: LoadingState,
    teamName: String?,
    selectedLeaderboardTab: Int,
    initialRecentSearches: List<String>,
    runEventLeaderboard: List<LeaderboardRunner?>?,
    teamLeaderboard: List<LeaderboardRunner>?,
    runnersPagingData: LazyPagingItems<LeaderboardRunner>?,
    teamsPagingData: LazyPagingItems<LeaderboardRunner>?,
    onNavigateUserProfileScreen: (String) -> Unit,
    onUpdateSearch: (String) -> Unit,
    onSaveRecentSearches: (List<String>) -> Unit,
    onRefreshLeaderboard: (Boolean) -> Unit,
    onClearSearch: () -> Unit,
    onLeaderboardTabSelected: (Int) -> Unit,
    onBackClicked: () -> Unit,
    isMetricsInMiles: Boolean,
) {
    // this is needed to track scrolling
    val lazyListState = rememberLazyListState()

    // rememberSaveable keeps the typed query across activity recreation. It starts empty.
    var searchQuery by rememberSaveable { mutableStateOf("") }

    // hold search mode state
    var searchModeOn by rememberSaveable {
        // Search mode starts off and is also saved across recreation.
        mutableStateOf(false)
    }

    // The value is recomputed on each composition, so it follows changes to teamLeaderboard and
    // teamName. It is true when teams exist or when there is no team name.
    val shouldShowRunEventLeaderboard = teamLeaderboard.orEmpty().isNotEmpty() || teamName.isNullOrEmpty()

    // always triggers a search with the latest query and callback
    val updateSearch by rememberUpdatedState(
        remember(searchQuery, onUpdateSearch) {
            { onUpdateSearch.invoke(searchQuery) }
        },
    )

    // The title follows the flag, which tracks the current team data.
    val leaderboardTitle = stringResource(id = if (shouldShowRunEventLeaderboard) R.string.team_feed_leaderboard else R.string.leaderboard_title_global)

    LeaderboardScreen(
        isLoading = loadingState == LoadingState.LocallyLoading,
        isRefreshing = false,
        searchQuery = searchQuery,
        titleText = leaderboardTitle,
        isSearchMode = searchModeOn,
        initialRecentSearches = initialRecentSearches,
        onRefresh = remember(onRefreshLeaderboard, searchModeOn) {
            {
                // The callback gets the search mode before it is reset. Refreshing while searching
                // calls onRefreshLeaderboard(true) and then leaves search mode.
                onRefreshLeaderboard.invoke(searchModeOn)
                searchModeOn = false
            }
        },
        onUpdateSearchMode = remember(searchModeOn, onClearSearch) {
            { isOn: Boolean ->
                searchModeOn = isOn
                // Switching search mode off also clears the search through onClearSearch.
                // Switching it on only changes local state.
                if (!isOn) onClearSearch.invoke()
            }
        },
        onUpdateSearch = remember(updateSearch, searchModeOn) {
            {
                // Leaving search mode happens before the search runs. updateSearch then sends the
                // latest searchQuery through the latest onUpdateSearch.
                searchModeOn = false
                updateSearch.invoke()
            }
        },
        onUpdateSearchQuery = remember(searchQuery, onClearSearch) {
            { search: String ->
                searchQuery = search
                // The field's text is stored on every change. Emptying it, for example by deleting
                // the last character, also clears the search.
                if (search.isEmpty()) onClearSearch.invoke()
            }
        },
        onSaveRecentSearches = onSaveRecentSearches,
        onBackClicked = onBackClicked,
        topBar = {
            if (shouldShowRunEventLeaderboard) {
                // Besides forwarding the tab index, a tab change reruns the current query while
                // search mode is on, so the results follow the newly chosen tab.
                PilledTabRow(
                    titles = listOf(
                        stringResource(R.string.leaderboard_toggle_global)
                            .uppercase(Locale.getDefault()),
                        (teamName?.uppercase(Locale.getDefault()) ?: stringResource(R.string.account_registration_not_registered_native_mobile__title_1_oar)),
                    ),
                    selectionEnabled = false,
                    paddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    selectedTabIndex = selectedLeaderboardTab,
                    onTabSelected = { index ->
                        onLeaderboardTabSelected.invoke(index)
                        if (searchModeOn) updateSearch.invoke()
                    },
                )
            }
        },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = lazyListState,
            ) {
                // Index 1 draws the team paging data with globalConfig and rows that ignore taps.
                // Any other index draws the runners' pages with profile navigation and no
                // globalConfig.
                if (selectedLeaderboardTab == 1) {
                    teamLeaderboardComposable(
                        teamsPagingData,
                        globalConfig,
                        isMetricsInMiles,
                    )
                } else {
                    globalLeaderboardComposable(
                        runnersPagingData,
                        isRegistered,
                        onNavigateUserProfileScreen,
                        isMetricsInMiles,
                    )
                }
            }
        },
    )
}

/**
 * The leaderboard inside the home list: the rows of [leaderboard] (the selected tab's runners),
 * then a view-all button that opens the whole leaderboard.
 */
@Composable
fun HomeLeaderboardScreen(
    leaderboard: List<LeaderboardRunner>,
    globalConfig: GlobalConfig?,
    isPersonalLeaderboardScrollable: Boolean,
    teamLeaderboard: List<LeaderboardRunner>?,
    isRegistered: Boolean,
    onViewAllLeaderboardButtonClicked: () -> Unit,
    onUserSelected: (String) -> Unit,
    isMetricsInMiles: Boolean,
) {
    // This column is not lazy, so every entry in leaderboard is composed at once. An empty list
    // leaves only the spacer and the view-all button.
    Column(modifier = Modifier.fillMaxWidth()) {
        leaderboard.forEach { runner -> RunnerRow(runner, globalConfig, isMetricsInMiles, onUserSelected) }
        Spacer(modifier = Modifier.height(24.dp))
        // Full-width red button inset 24 dp on each side. A tap goes straight to
        // onViewAllLeaderboardButtonClicked.
        ActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = stringResource(R.string.team_feed__view_all),
            colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.Red),
            onClick = onViewAllLeaderboardButtonClicked,
        )
    }
}

/** The global leaderboard's pages; an empty leaderboard shows the stay-tuned state. */
fun LazyListScope.globalLeaderboardComposable(
    runners: LazyPagingItems<LeaderboardRunner>?,
    isRegistered: Boolean,
    onUserSelected: (String) -> Unit,
    isMetricsInMiles: Boolean = false,
) = leaderboardRows(runners, null, isMetricsInMiles, onUserSelected)

/** The run event's leaderboard pages, with the runners' avatars from [globalConfig]'s image server. */
fun LazyListScope.teamLeaderboardComposable(
    runners: LazyPagingItems<LeaderboardRunner>?,
    globalConfig: GlobalConfig?,
    isMetricsInMiles: Boolean,
) = leaderboardRows(runners, globalConfig, isMetricsInMiles) {}

/**
 * The empty state appears only when there is no paging data or when the refresh finished with zero
 * items. With zero items and a refresh still loading or failed, no item is added at all.
 */
private fun LazyListScope.leaderboardRows(
    runners: LazyPagingItems<LeaderboardRunner>?,
    globalConfig: GlobalConfig?,
    isMetricsInMiles: Boolean,
    onUserSelected: (String) -> Unit,
) {
    if (runners == null || (runners.itemCount == 0 && runners.loadState.refresh is LoadState.NotLoading)) {
        item { LeaderboardEmptyState() }
        return
    }
    // Reading runners[index] lets paging-compose load further pages as rows come into view. A null
    // entry at an index draws no row.
    items(count = runners.itemCount) { index ->
        runners[index]?.let { runner -> RunnerRow(runner, globalConfig, isMetricsInMiles, onUserSelected) }
    }
}

/** One runner's row of the leaderboards; a tap opens the runner's profile. */
@Composable
private fun RunnerRow(runner: LeaderboardRunner, globalConfig: GlobalConfig?, isMetricsInMiles: Boolean, onUserSelected: (String) -> Unit) =
    LeaderboardRunnerCard(
        config = globalConfig,
        nationalities = listOfNotNull(runner.nationality),
        runner = runner,
        isMetricsInMiles = isMetricsInMiles,
        onUserProfileClicked = { it.user?.id?.let(onUserSelected) },
    )
