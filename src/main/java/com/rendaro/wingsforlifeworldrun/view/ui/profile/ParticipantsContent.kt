package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.ParticipantListScreen
import state.ProfileStateHolder
import app.tuples.QuadrupleFactory

/**
 * Shows the paged participant list of the selected run event, with search and recent searches.
 */
class ParticipantsContent(
    private val stateHolder: ProfileStateHolder<UserProfileData>,
    private val viewModel: UserProfileViewModel,
    private val navController: NavHostController,
    private val pagingItems: LazyPagingItems<EventParticipant>,
    private val onParticipantSelected: (String) -> Unit,
    private val onAccountTabSelected: (Deeplink.AccountTab) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val state = stateHolder.state
        val runEventData = state.selectedRunEventData
        // Any missing link in this chain yields null, shown as a count of 0.
        val participantCount = runEventData?.event?.participantCount?.count

        val count = participantCount ?: 0
        val settingsConfig = state.config
        // The profile callback reads stateHolder.state at click time rather than the state
        // captured here, so it gets the current eventId. The event picker is passed as null.
        ParticipantListScreen(
            pagingItems,
            count,
            R.string.participants_title,
            R.string.number_of_participants_2,
            R.string.participants_no_recent_description,
            settingsConfig.config,
            false,
            settingsConfig.participants,
            settingsConfig.recentSearches,
            settingsConfig.searchResults,
            onRecentSearchSelected = { participants ->
                viewModel.setEventParticipantRecentSearches(participants)
            },
            onBackClicked = { navController.navigateUp() },
            onEventPickerClicked = null,
            navigateToUserProfile = { userId ->
                navigateToUserProfile(
                    navController,
                    userId,
                    stateHolder.state.config.eventId,
                    navigateToUserProfileScreenCallback(onAccountTabSelected)
                )
            },
            onParticipantsSearchConfirm = viewModel::getEventParticipants,
            getParticipantId = { participant -> participant.id },
            getParticipantSearchData = { participant ->
                val user = participant.user
                val pair = Pair(user?.id, user?.avatar)
                QuadrupleFactory.create(
                    Triple(pair.first, pair.second, participant.fullName()),
                    participant.nationality
                )
            }
        )
        // A failed page load retries by passing the list type to onParticipantSelected, not by
        // retrying pagingItems here.
        PagedListStateErrorHandler(
            pagingItems = pagingItems,
            onErrorRetry = { participantsListType ->
                onParticipantSelected(participantsListType)
            }
        )
    }
}
