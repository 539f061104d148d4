/*
 * Builds the navigation destination for team search. On each composition it reads the current
 * config and recent searches from shared UI state and wires the search screen to callbacks from
 * sibling factories for submitting queries, saving searches, going back, selecting a team and
 * drawing the partner header. Paging load errors on the result list go to a separate handler,
 * which is also given onSearch.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.SearchTeamScreen

/**
 * A missing recent-search list is passed on as an empty one.
 */
internal fun SearchScreenLambda(
    uiState: UiStateHolder<TeamScreenState>,
    searchResultState: LazyPagingItems<Team>,
    viewModel: TeamViewModel,
    navController: NavHostController,
    onSearch: (String) -> Unit,
    context: Context
): @Composable (NavBackStackEntry) -> Unit = {
    val globalConfig = uiState.value.appState.config
    SearchTeamScreen(
        globalConfig,
        uiState.value.recentSearches ?: emptyList(),
        searchResultState,
        SearchSubmitLambda(
            viewModel = viewModel,
            uiState = uiState
        ),
        SaveRecentSearchesRef(viewModel),
        PopBackStackRef(navController),
        TeamSelectLambda(
            uiState = uiState,
            navController = navController,
            viewModel = viewModel
        ),
        TopBoxLambda(
            uiState = uiState,
            context = context
        )
    )
    PagedListStateErrorHandler(searchResultState, onSearch)
}
