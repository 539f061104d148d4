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
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.model.common.plus

/**
 * Shows the paged participant list of the selected run event, with search. A participant opens
 * their profile; the viewer's own opens the account tab.
 */
class ParticipantsContent(
    private val stateHolder: State<UserProfileData>,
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
        val state = stateHolder.value
        val runEventData = state.selectedRunEventData
        // Any missing link in this chain yields null, shown as a count of 0.
        val participantCount = runEventData?.event?.participantCount?.count

        val count = participantCount ?: 0
        val settingsConfig = state.config
        // The profile callback reads stateHolder.value at click time rather than the state
        // captured here, so it gets the current viewer. The profile config holds no blocked
        // flags, country list or recent searches, so those lists are empty.
        ParticipantListScreen(
            pagingItems,
            count,
            R.string.participants_title,
            R.string.number_of_participants_2,
            R.string.participants_no_recent_description,
            settingsConfig.images,
            false,
            emptyList(),
            emptyList(),
            emptyList(),
            onSaveRecentSearches = { participants ->
                viewModel.setEventParticipantRecentSearches(participants)
            },
            dismissCallback = { navController.navigateUp() },
            onRemoveParticipant = null,
            onParticipantClicked = { userId ->
                navController.navigateToUserProfile(userId, stateHolder.value.config.userProfile?.id.orEmpty()) {
                    onAccountTabSelected(Deeplink.AccountTab())
                }
            },
            onSearchParticipant = viewModel::searchParticipants,
            itemKey = { participant -> participant.id },
            itemData = { participant ->
                val user = participant.user
                val pair = Pair(user?.id, user?.avatar)
                Triple(pair.first, pair.second, participant.fullName()) + participant.nationality
            }
        )
        // A failed page load shows its message through onParticipantSelected (the screen's snack),
        // not by retrying pagingItems here.
        PagedListStateErrorHandler(pagingItems) { message ->
            message?.let(onParticipantSelected)
        }
    }
}
