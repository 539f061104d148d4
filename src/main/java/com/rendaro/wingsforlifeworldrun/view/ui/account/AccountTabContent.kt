/*
 * Renders the account screen's scrollable content inside pull-to-refresh: a header, a pinned tab
 * row, and the body of whichever tab tabIndex selects. The refresh spinner follows isRefreshing in
 * the shared UI state, and a swipe asks the view model to refresh. Because tabIndex is shared
 * MutableState, changing it recomposes the list with the new body.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.account.setting.SettingScreen

class AccountTabContent(
    private val onRefresh: (Boolean) -> Unit,
    private val tabIndex: MutableState<Int>,
    private val listState: LazyListState,
    private val viewModel: AccountViewModel,
    private val uiState: UiStateHolder<AccountUiState>,
    private val navController: NavHostController,
    private val settingNames: List<String>,
    private val onOpenDetail: () -> Unit
) {

    @Suppress("CyclomaticComplexMethod", "UNUSED_PARAMETER")
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Keyed on onRefresh, so the same action instance survives recompositions and is rebuilt
        // only when the callback changes.
        val emitFalseAction = remember(onRefresh) { EmitFalseAction(onRefresh) }
        // SideEffect runs after every successful recomposition, so onRefresh(false) is sent each
        // time this content recomposes.
        SideEffect(emitFalseAction)
        // Reapplies isRefreshing on every composition, so the spinner tracks the view model's
        // state.
        val refreshState = rememberSwipeRefreshState(uiState.data.isRefreshing)
        // pull-to-refresh is only available on the first tab
        val pullEnabled = tabIndex.value == 0
        // The swipe gesture calls viewModel.refresh() directly, not the onRefresh callback.
        SwipeRefresh(
            state = refreshState,
            onRefresh = { viewModel.refresh() },
            swipeEnabled = pullEnabled,
        ) {
            LazyColumn(
                modifier = Modifier.l().c(),
                state = listState,
            ) {
                item { AccountHeader(uiState, viewModel) }
                // Stays pinned at the top while the tab body scrolls beneath it.
                stickyHeader { AccountTabRow(settingNames, tabIndex) }
                // Only one body item is emitted; an index outside 0 to 2 leaves just the header
                // and tab row.
                when (tabIndex.value) {
                    0 -> item { AccountOverviewTab(uiState, viewModel, onOpenDetail, navController) }
                    1 -> item { AccountResultsTab(uiState, viewModel, navController) }
                    2 -> item {
                        // Values come from the UI state and actions are view model method
                        // references; the two lambdas navigate to fixed routes.
                        SettingScreen(
                            uiState.data.globalConfigState.value,
                            uiState.data.appVersion,
                            uiState.data.settingConfig,
                            uiState.data.raceTime,
                            uiState.data.currentNow,
                            viewModel::logout,
                            viewModel::deleteUser,
                            viewModel::trackAnalyticsEvent,
                            viewModel::setSaveLogEnabled,
                            viewModel::setLocationFilteringEnabled,
                            viewModel::setLocationAlignmentEnabled,
                            viewModel::setRouteDrawing,
                            viewModel::copyToDevice,
                            viewModel::setOverriddenRaceTimeData,
                            viewModel::injectOldToken,
                            viewModel::ruinToken,
                            uiState.data.settingGroups,
                            { navController.navigate("SettingDetailRoute") },
                            { navController.navigate("AudioSettingRoute") }
                        )
                    }
                }
            }
        }
    }
}
