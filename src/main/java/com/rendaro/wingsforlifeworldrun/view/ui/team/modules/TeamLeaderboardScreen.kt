package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState

/**
 * Leaderboard with a search mode. The query and the mode flag are saveable, so both survive
 * recreation.
 */
@Composable
fun TeamLeaderboardScreen(
    config: GlobalConfig?,
    leaderboardItems: List<LeaderboardItem>?,
    loadingState: LoadingState,
    isOwnTeam: Boolean,
    isViewerEnrolled: Boolean,
    initialRecentSearches: List<LeaderboardItem>,
    searchResults: List<LeaderboardItem>?,
    teamFeedItems: LazyPagingItems<AppFeedViewModel.FeedItem>?,
    onNavigateUserProfileScreen: (String) -> Unit,
    onUpdateSearch: (query: String) -> Unit,
    onSaveRecentSearches: (searches: List<LeaderboardItem>) -> Unit,
    onRefreshLeaderboard: (isSearchModeOn: Boolean) -> Unit,
    onClearSearch: () -> Unit,
    onBackClicked: () -> Unit
) {

    val listState = rememberLazyListState()

    val currentSearchQuery = rememberSaveable {
        mutableStateOf("")
    }

    val searchModeOn = rememberSaveable {
        mutableStateOf(false)
    }

    // Always refers to the latest search callback
    val updateSearch = rememberUpdatedState(
        remember(currentSearchQuery, onUpdateSearch) {
            { query: String ->
                onUpdateSearch(query)
                // The new query goes to the caller first, then into local state shown in the
                // search field.
                currentSearchQuery.value = query
            }
        }
    )

    LeaderboardScreen(
        isFeedLoading = loadingState == LoadingState.LocallyLoading,
        isEnrolledInCurrentEvent = isViewerEnrolled,
        isSearchModeOn = isSearchModeOn(searchModeOn),
        searchTitle = stringResource(id = R.string.team_feed_leaderboard),
        currentSearchQuery = currentSearchQuery.value,
        recentSearches = initialRecentSearches,
        onTitleClicked = {
            onRefreshLeaderboard(isSearchModeOn(searchModeOn))
        },
        onSearchClicked = {
            searchModeOn.value = !searchModeOn.value

            if (searchModeOn.value) {
                // Runs only when toggling into search mode, so results from an earlier search are
                // cleared first.
                onClearSearch()
            }
        },
        onSearchModeClosed = {
            updateSearch.value("")
            searchModeOn.value = false
        },
        onSearchModeClear = {
            currentSearchQuery.value = ""
            onClearSearch()
        },
        onSaveRecentSearches = onSaveRecentSearches,
        onBackClicked = onBackClicked
    ) { paddingValues ->
        if (isSearchModeOn(searchModeOn)) {
            // Search mode lists searchResults with the query passed along. No onRefresh is given
            // here.
            LazyVerticalGridContent(
                globalConfig = config,
                paddingValues = paddingValues,
                listState = listState,
                items = searchResults,
                searchQuery = currentSearchQuery.value,
                currentUserId = if (isOwnTeam) {
                    // Only for the viewer's own team, the id of the first item flagged
                    // isTopPerformer becomes currentUserId. With no such item or a null list it is
                    // null.
                    val storedMember = leaderboardItems?.find { item ->
                        item.isTopPerformer
                    }
                    storedMember?.id
                } else {
                    null
                },
                onNavigateUserProfileScreen = onNavigateUserProfileScreen,
                paddingLarge = 16.dp,
                paddingSpaceBetween = 16.dp
            )
        } else {
            // Pulling to refresh here reloads the team feed paging, not the leaderboard. It does
            // nothing when teamFeedItems is null.
            LazyVerticalGridContent(
                globalConfig = config,
                paddingValues = paddingValues,
                listState = listState,
                items = leaderboardItems,
                currentUserId = if (isOwnTeam) {
                    val storedMember = leaderboardItems?.find { item ->
                        item.isTopPerformer
                    }
                    storedMember?.id
                } else {
                    null
                },
                onNavigateUserProfileScreen = onNavigateUserProfileScreen,
                paddingLarge = 16.dp,
                paddingSpaceBetween = 16.dp,
                onRefresh = {
                    teamFeedItems?.refresh()
                }
            )
        }
    }
}

/**
 * Reading the state value during composition makes callers recompose when search mode changes.
 */
private fun isSearchModeOn(searchModeState: MutableState<Boolean>) =
    searchModeState.value
