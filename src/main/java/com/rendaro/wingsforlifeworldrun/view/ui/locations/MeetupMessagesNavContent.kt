/*
 * Renders the meetup comments destination. It clears the loading flag once and derives the creator
 * and attending flags from the UI state. It passes these flags, together with navigation, refresh
 * and delete callbacks, to MessagesScreen. Paging errors go to onRetry. When the view model
 * reports a deleted message, the latest messages are loaded again, the list refreshes and the
 * action is cleared.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.MessagesScreen

/** Content of the meetup comments destination. */
class MeetupMessagesNavContent(
    val onLoadingChanged: (Boolean) -> Unit,
    val uiState: UiState<LocationsTabData>,
    val pagingItems: LazyPagingItems<MeetupComment>,
    val viewModel: LocationsViewModel,
    val navController: NavHostController,
    val onRetry: (String?) -> Unit,
    val onUserProfileClick: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // This runs before the data check, so the loading flag clears even when there is no data
        // yet.
        LaunchedEffect(Unit) { onLoadingChanged(false) }
        val data = uiState.data ?: return
        val meetupDetails = data.selectedMeetup
        val config = data.config
        val globalConfig = config.globalConfig
        val offsetMillis : Long = config.offsetFromBootTime
        val isUserCreator : Boolean = meetupDetails?.meetup?.creator?.id == config.userId
        // The viewer counts as attending only when a registered id matches the id of the selected
        // meetup's first upcoming date, not the id of the meetup itself.
        val isUserAttending : Boolean = data.registeredMeetupIds
            .any { attendingMeetupId ->
                attendingMeetupId == data.selectedMeetup?.upcomingDates?.firstOrNull()?.id
            }
        val userId : String = config.userId
        MessagesScreen(
            pagingItems,
            { navController.navigateUp() },
            globalConfig,
            isUserCreator,
            isUserAttending,
            userId,
            offsetMillis,
            { pagingItems.refresh() },
            { navController.navigate("CreateMessageRoute") },
            { messageId -> viewModel.deleteMessage(messageId) },
            onUserProfileClick
        )
        PagedListStateErrorHandler(pagingItems) { onRetry(it) }
        // A deleted message leaves the list: the messages are loaded again (LocationsTabEffect, which
        // did this, stays out) and the effect is taken.
        LaunchedEffect(data.locationsAction) {
            // The effect is keyed on the action, so it checks again each time the action changes.
            // After clearAction the action is no longer MessageDeleted, so the same deletion is
            // not handled twice.
            if (data.locationsAction == LocationsEffect.MessageDeleted) {
                viewModel.updateLatestMeetupMessages()
                pagingItems.refresh()
                viewModel.clearAction()
            }
        }
    }
}
