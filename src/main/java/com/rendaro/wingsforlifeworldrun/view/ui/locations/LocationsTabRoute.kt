package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.f1_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.rememberHasBottomInsets
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.LocationsScreen
import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Content of the locations tab destination.
 */
internal class LocationsTabRoute(
    private val screenState: UiState<LocationsTabData>,
    private val viewModel: LocationsViewModel,
    private val tab: Deeplink.LocationsTab,
    private val onBack: () -> Unit,
    private val showIndicator: f1_2<Boolean>,
    private val loadingState: f1_2<LoadingState>,
    private val context: Context,
    private val showEmpty: f1_2<Boolean>,
    private val showError: f1_2<Boolean>,
    private val onLoadingChange: (Boolean) -> Unit,
    private val navController: NavHostController
) {
    /**
     * The first effect restarts whenever the bottom-inset flag changes. The Unit-keyed effect runs
     * once while this destination stays in composition. Filters count as active only when the
     * config holds a last request. Every handler is rebuilt on each recomposition, so
     * LocationsScreen receives new instances each time.
     */
    val content: @Composable androidx.compose.animation.h_2.(NavBackStackEntry) -> Unit = {
        val hasBottomInsets = rememberHasBottomInsets()
        LaunchedEffect(hasBottomInsets.value, loadingChangeEffect(onLoadingChange, hasBottomInsets))
        LaunchedEffect(Unit, viewModelEffect(viewModel))
        val state = screenState.data
        val isLocallyLoading = loadingState.value === LoadingState.LocallyLoading
        val showPullRefreshIndicator = showIndicator.value
        val hasActiveFilters = state.getConfig.getLastRequest != null
        val actionUiEntryHandler = mapAction(context, viewModel, showIndicator, showEmpty, showError)
        val navigateUp = navigationAction(navController)
        LocationsScreen(tab, onBack, state, isLocallyLoading, showPullRefreshIndicator, hasActiveFilters, actionUiEntryHandler, object : () -> Unit {
            // Every argument is passed by position, so the order of these handlers must match the
            // order of LocationsScreen's parameters. Two handlers with the same type that are
            // swapped would still compile.
            override fun invoke() {
                viewModel.clearAction()
            }
        }, navigateUp, object : (String, RunEventDeeplink) -> Unit {
            override fun invoke(id: String, deeplink: RunEventDeeplink) {
                viewModel.handleRunEventDeeplink(id, deeplink = deeplink)
            }
        }, object : (String, Boolean) -> Unit {
            override fun invoke(meetupId: String, autoJoin: Boolean) {
                viewModel.handleMeetupDeeplink(meetupId, autoJoin = autoJoin)
            }
        }, object : (String) -> Unit {
            override fun invoke(itemId: String) {
                viewModel.selectRunEventItemId(itemId)
            }
        }, object : (String) -> Unit {
            override fun invoke(itemId: String) {
                viewModel.selectMeetupItemId(itemId)
            }
        }, object : (RunEventSearchRequest) -> Unit {
            // Search requests go to the view model unchanged. Clearing is a separate callback, so
            // issuing a new request does not clear earlier ones here.
            override fun invoke(request: RunEventSearchRequest) {
                viewModel.getRunEvents(request)
            }
        }, object : (MeetupSearchRequest) -> Unit {
            override fun invoke(request: MeetupSearchRequest) {
                viewModel.getMeetups(request)
            }
        }, object : () -> Unit {
            override fun invoke() {
                viewModel.clearSearchRequests()
            }
        }, object : () -> Unit {
            override fun invoke() {
                viewModel.createMeetupSelected()
            }
        }, viewModelAction(viewModel), viewModelAction(viewModel), viewModelAction(viewModel), viewModelAction(viewModel), viewModelAction(viewModel), viewModelAction(viewModel), viewModelAction(viewModel), viewModelAction(viewModel))
    }

}
