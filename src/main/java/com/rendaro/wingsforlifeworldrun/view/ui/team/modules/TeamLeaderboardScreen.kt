/*
 * Shows a team's paged runner leaderboard inside the shared leaderboard screen and adds search,
 * keeping the query and the search mode in saveable state. Editing the query only updates local
 * text, except that emptying the field clears the search. A submit forwards the current query
 * through onUpdateSearch and turns search mode off. Refresh and the loader are driven from
 * outside: refresh asks the caller, passing the current mode, and the loader shows only for
 * LocallyLoading.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.globalLeaderboardComposable
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState

/**
 * isRefreshing is fixed at false, so isLoading is the only progress signal passed to
 * LeaderboardScreen.
 */
@Composable
fun TeamLeaderboardScreen(
    config: GlobalConfig?,
    leaderboardItems: LazyPagingItems<LeaderboardRunner>,
    loadingState: LoadingState,
    isViewerEnrolled: Boolean,
    isMetricsInMiles: Boolean,
    initialRecentSearches: List<String>,
    onNavigateUserProfileScreen: (String) -> Unit,
    onUpdateSearch: (query: String) -> Unit,
    onSaveRecentSearches: (searches: List<String>) -> Unit,
    onRefreshLeaderboard: (isSearchModeOn: Boolean) -> Unit,
    onClearSearch: () -> Unit,
    onBackClicked: () -> Unit
) {

    val listState = rememberLazyListState()

    // Text shown in the search field. It is written on each edit and again after a submit.
    val currentSearchQuery = rememberSaveable {
        mutableStateOf("")
    }

    // True while the search UI is open. Turning it off calls onClearSearch, and its value is
    // passed on to onRefreshLeaderboard.
    val searchModeOn = rememberSaveable {
        mutableStateOf(false)
    }

    // Always refers to the latest search callback
    val updateSearch = rememberUpdatedState(
        remember(currentSearchQuery, onUpdateSearch) {
            { query: String ->
                onUpdateSearch(query)
                // On the submit path the query passed in is currentSearchQuery.value itself, so
                // there this write leaves the value unchanged.
                currentSearchQuery.value = query
            }
        }
    )

    // The team's runners are one paged list: a search replaces its pages with the runners found.
    LeaderboardScreen(
        isLoading = loadingState == LoadingState.LocallyLoading,
        isRefreshing = false,
        searchQuery = currentSearchQuery.value,
        titleText = stringResource(id = R.string.team_feed_leaderboard),
        isSearchMode = isSearchModeOn(searchModeOn),
        initialRecentSearches = initialRecentSearches,
        onRefresh = {
            onRefreshLeaderboard(isSearchModeOn(searchModeOn))
        },
        onUpdateSearchMode = { isOn ->
            searchModeOn.value = isOn
            // Leaving search mode clears the results of an earlier search.
            if (!isOn) onClearSearch()
        },
        onUpdateSearch = {
            searchModeOn.value = false
            updateSearch.value(currentSearchQuery.value)
        },
        onUpdateSearchQuery = { query ->
            currentSearchQuery.value = query
            if (query.isEmpty()) onClearSearch()
        },
        onSaveRecentSearches = onSaveRecentSearches,
        onBackClicked = onBackClicked
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            globalLeaderboardComposable(leaderboardItems, isViewerEnrolled, onNavigateUserProfileScreen, isMetricsInMiles)
        }
    }
}

/**
 * Reads the state's value. Calls made during composition subscribe this screen to mode changes,
 * while the onRefresh lambda reads the value at the moment of the click.
 */
private fun isSearchModeOn(searchModeState: MutableState<Boolean>) =
    searchModeState.value
