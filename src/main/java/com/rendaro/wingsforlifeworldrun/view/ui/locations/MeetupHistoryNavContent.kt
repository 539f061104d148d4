/*
 * Renders the meetup history destination with paged lists of upcoming and past meetups. On entry
 * it clears the loading flag and rebuilds both meetup flows on the view model, cached in its
 * scope. The screen itself draws from the two LazyPagingItems passed in. Selecting a meetup asks
 * the view model for that meetup's data, and each list can be refreshed on its own. Paging errors
 * from either list are reported through onQueryChanged.
 */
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

internal class MeetupHistoryNavContent(
    private val screenState: UiState<LocationsTabData>,
    private val viewModel: LocationsViewModel,
    private val navController: NavHostController,
    private val upcomingItems: LazyPagingItems<MeetupHistoryData>,
    private val pastItems: LazyPagingItems<MeetupHistoryData>,
    private val onQueryChanged: (String?) -> Unit,
    private val onLoadingChanged: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Keyed on Unit, so this runs once per entry into the destination: the loading flag is
        // reset and both lists are replaced, so the screen pages them from a fresh start.
        LaunchedEffect(Unit) {
            onLoadingChanged(false)
            // cachedIn keeps the loaded pages for as long as viewModelScope lives, so
            // recompositions reuse them instead of reloading.
            viewModel.upcomingMeetups = viewModel.meetupApi.getUpcomingMeetups().cachedIn(viewModel.viewModelScope)
            viewModel.pastMeetups = viewModel.meetupApi.getPastMeetups().cachedIn(viewModel.viewModelScope)
        }
        // Nothing is drawn until the screen state has data, but the effect above has already been
        // launched because it comes before this early return.
        val data = screenState.data ?: return
        // Arguments are positional. The selection callback uses only the meetup's event id and
        // date id and ignores its other two parameters.
        MeetupHistoryScreen(
            upcomingItems,
            pastItems,
            data.config.globalConfig,
            data.config.isDistanceInKm,
            { navController.navigateUp() },
            { meetup, _, _ -> viewModel.getMeetupData(meetup.event.id, meetup.dateId) },
            { upcomingItems.refresh() },
            { pastItems.refresh() }
        )
        // Each list gets its own handler, so a failure in either list is reported separately
        // through onQueryChanged.
        PagedListStateErrorHandler(upcomingItems) { onQueryChanged(it) }
        PagedListStateErrorHandler(pastItems) { onQueryChanged(it) }
    }
}
