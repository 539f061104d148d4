/*
 * Shows the locations screen for a UI state and routes each user action on it to a view model call
 * or a navigation. An instance is built with the state, view model, optional tab deeplink and
 * callbacks, then invoked inside composition. Run event searches combine the typed query with the
 * state's applied run event filters. Meetup searches pass the query together with the whole data
 * snapshot.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.LocationsScreen

/**
 * Content of the locations tab destination: the map with its run events and meetups, their lists,
 * filters and search, each handler handing its request to the view model.
 */
internal class LocationsTabRoute(
    private val screenState: UiState<LocationsTabData>,
    private val viewModel: LocationsViewModel,
    private val tab: Deeplink.LocationsTab?,
    private val onDeeplinkConsumed: () -> Unit,
    private val onLoadingChange: (Boolean) -> Unit,
    private val navController: NavHostController
) {
    /**
     * Marked as an operator so a composable caller can call an instance like a function. The
     * effect keyed on Unit runs once each time this enters composition, not on every
     * recomposition.
     */
    @Composable
    operator fun invoke() {
        // The bottom bar shows again each time the map comes back.
        LaunchedEffect(Unit) { onLoadingChange(true) }
        // With no data, the function stops after starting the effect and draws no screen.
        val state = screenState.data ?: return
        // The handlers capture this composition's state, so searches use the filters from the last
        // recomposition. didCenterCamera is false only when zoomedOutInit is exactly true; null or
        // false both give true.
        LocationsScreen(
            tab = tab,
            onDeeplinkConsumed = onDeeplinkConsumed,
            data = state,
            updateMapData = false,
            didCenterCamera = state.myLocation.zoomedOutInit != true,
            onMyLocationButtonClicked = {},
            onActionTaken = { viewModel.clearAction() },
            onMeetupHistoryClicked = { navController.navigate("MeetupHistoryRoute") },
            onRunEventClicked = { runEvent, _ -> viewModel.loadEventData(runEvent.id, deeplink = RunEventDeeplink.None) },
            onMeetupClicked = { meetup, _ -> viewModel.getMeetupData(meetup.id) },
            onRunEventItemIdSelected = { viewModel.selectRunEventItemId(it) },
            onMeetupItemIdSelected = { viewModel.selectMeetupItemId(it) },
            onUpdateSearchRunEvents = { viewModel.getRunEvents(runEventSearchRequest(it, state.runEventsAppliedFilters)) },
            onUpdateSearchMeetups = { viewModel.getMeetups(meetupSearchRequest(it, state)) },
            onClearSearchRequests = { viewModel.clearSearchRequests() },
            onCreateMeetupClicked = { viewModel.createMeetupSelected() },
            onTermsInteracted = { termId, accepted -> viewModel.onTermInteraction(termId, accepted) },
            onAcceptedTermsButtonClicked = { viewModel.acceptTerms() },
            onGetOpenTerms = { viewModel.getOpenTerms() },
            onSetUpMeetupFilter = { viewModel.setUpMeetupFilter(it) },
            onSetUpRunEventFilter = { viewModel.setUpRunEventFilter(it) },
            onClearMeetupFilter = { viewModel.clearMeetupFilters() },
            onClearRunEventFilter = { viewModel.clearRunEventFilters() },
            onClearAllFilters = { viewModel.clearFilters(it) },
        )
    }
}
