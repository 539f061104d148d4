package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.MeetupHistoryScreen
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class LocationsTabScreenLambda9(
    private val screenState: UiState<LocationsTabData>,
    private val viewModel: LocationsViewModel,
    private val navController: NavHostController,
    private val upcomingItems: LazyPagingItems<MeetupHistoryData>,
    private val pastItems: LazyPagingItems<MeetupHistoryData>,
    private val onQueryChanged: (String) -> Unit,
    private val onLoadingChanged: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Reset the loading flag and rebuild both paged meetup flows in the view model scope
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once per entry into the destination. Each return here
            // replaces both flows, so later readers page from a fresh start.
            onLoadingChanged(false)
            // cachedIn ties the paged data to viewModelScope, so it outlives this composable but
            // is dropped when the view model is cleared.
            viewModel.runEventsFlow =
                viewModel.repository.getRunEvents().cachedIn(viewModel.viewModelScope)
            viewModel.meetupsFlow =
                viewModel.repository.getMeetups().cachedIn(viewModel.viewModelScope)
        }
        MeetupHistoryScreen(
            upcomingItems,
            pastItems,
            screenState.value.config.globalConfig,
            screenState.value.config.isDistanceInKm,
            { navController.navigateUp() },
            viewModel::getMeetupData,
            upcomingItems::retry,
            pastItems::retry
        )
        // Both lists report paging errors through the same onQueryChanged callback. A failure in
        // either one reaches it.
        PagedListStateErrorHandler(upcomingItems, onQueryChanged)
        PagedListStateErrorHandler(pastItems, onQueryChanged)
    }
}
