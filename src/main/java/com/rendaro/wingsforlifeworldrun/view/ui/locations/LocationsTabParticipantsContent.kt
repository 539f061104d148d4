/*
 * Shows the selected run event's participants as a paged, searchable list. On entry it clears the
 * loading flag, then builds ParticipantListScreen from the paged items, the event's participant
 * count and the tab config. Recent-search changes and queries go to LocationsViewModel, and back
 * presses go to the nav controller. Paging errors go to PagedListStateErrorHandler, whose callback
 * value is forwarded to onSearch.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.ParticipantListScreen
import com.rendaro.wingsforlifeworldrun.model.common.plus

class LocationsTabParticipantsContent(
    private val onLoadingChanged: (Boolean) -> Unit,
    private val stateHolder: UiState<LocationsTabData>,
    private val viewModel: LocationsViewModel,
    private val navController: NavHostController,
    private val participants: LazyPagingItems<EventParticipant>,
    private val onSearch: (String?) -> Unit,
    private val onUserProfileClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Placed before the data check, so loading is cleared even when the early return below
        // skips the list.
        LaunchedEffect(Unit) { onLoadingChanged(false) }
        val data = stateHolder.data ?: return
        // Falls back to 0 when no event is selected or the event has no participant count.
        val participantsCount = data.selectedRunEventData?.event?.participantCount?.count ?: 0
        val config = data.config
        ParticipantListScreen(
            participants,
            participantsCount,
            R.string.participants_title,
            R.string.number_of_participants_2,
            R.string.participants_no_recent_description,
            config.globalConfig,
            false,
            config.blockedCountryFlags,
            config.countryList,
            config.eventParticipantRecentSearches,
            { viewModel.setEventParticipantRecentSearches(it) },
            { navController.navigateUp() },
            null,
            onUserProfileClick,
            { query -> viewModel.getEventParticipants(query) },
            { participant -> participant.id },
            { participant ->
                val user = participant.user
                // Each row gets the user id and avatar (both null without a user) and the full
                // name. The model.common plus operator then appends the nationality to this
                // triple.
                val pair = Pair(user?.id, user?.avatar)
                Triple(pair.first, pair.second, participant.fullName()) + participant.nationality
            },
        )
        PagedListStateErrorHandler(participants) { onSearch(it) }
    }
}
