package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Every destination gets the same viewModel, appState and MutableState objects, so a write on one
 * screen, for example to loadingState, is seen by the others. The paging lists are created outside
 * the graph and survive moving between destinations. appState is read when a destination composes,
 * so each shows the view model's current state.
 */
fun NavGraphBuilder.locationsNavGraph(
    onRefreshRequested: (Boolean) -> Unit,
    appState: () -> UiState<LocationsTabData>,
    viewModel: LocationsViewModel,
    tab: Deeplink.LocationsTab?,
    onDeeplinkConsumed: () -> Unit,
    loadingState: MutableState<LoadingState>,
    context: Context,
    navController: NavHostController,
    eventParticipants: LazyPagingItems<EventParticipant>,
    onShowMessage: (String?) -> Unit,
    onOpenUserProfile: (String) -> Unit,
    meetupComments: LazyPagingItems<MeetupComment>,
    meetupAttendees: LazyPagingItems<Attendee>,
    meetupHistory: LazyPagingItems<MeetupHistoryData>,
    pastMeetupHistory: LazyPagingItems<MeetupHistoryData>,
    onLoading: (Boolean) -> Unit,
    onOpenTeamTab: (Deeplink.TeamTab) -> Unit,
    onOpenAccountTab: (Deeplink.AccountTab) -> Unit,
) {
    // Only this destination gets the tab deeplink.
    composable("LocationsRoute") {
        LocationsTabRoute(appState(), viewModel, tab, onDeeplinkConsumed, onRefreshRequested, navController)()
    }

    // The text in braces becomes the argument key. A navigate call must fill this segment, or
    // "RunEventDetailRoute" alone will not match.
    composable("RunEventDetailRoute/{DeeplinkedArgKey}") { entry ->
        LaunchedEffect(Unit) { onRefreshRequested(false) }
        LocationsTabNavContent(appState(), navController, context, viewModel, loadingState)(entry)
    }

    // Only this destination gets eventParticipants. Other screens that need the participant list
    // must navigate here.
    composable("EventParticipantsRoute") {
        LocationsTabParticipantsContent(onRefreshRequested, appState(), viewModel, navController, eventParticipants, onShowMessage, onOpenUserProfile)()
    }

    composable("MeetupDetailRoute") {
        LaunchedEffect(Unit) { onRefreshRequested(false) }
        MeetupDetailNavContent(appState(), navController, viewModel, loadingState, context, onOpenUserProfile)()
    }

    composable("CreateOrEditMeetupRoute") {
        LaunchedEffect(Unit) { onRefreshRequested(false) }
        CreateOrEditMeetupNavContent(appState(), navController, viewModel, onShowMessage)()
    }

    // meetupComments is shared paging state, so comments already loaded stay loaded when the user
    // returns to this screen.
    composable("MessagesRoute") {
        MeetupMessagesNavContent(onRefreshRequested, appState(), meetupComments, viewModel, navController, onShowMessage, onOpenUserProfile)()
    }

    composable("MeetupAttendeesRoute") {
        MeetupAttendeesNavContent(onRefreshRequested, appState(), viewModel, navController, meetupAttendees, onShowMessage, onOpenUserProfile)(this, it)
    }

    // This screen gets no appState, only loadingState, to report progress.
    composable("CreateMessageRoute") {
        CreateMessageNavContent(onRefreshRequested, viewModel, loadingState, navController)(this, it)
    }

    // It receives both the current and the past history lists.
    composable("MeetupHistoryRoute") {
        MeetupHistoryNavContent(appState(), viewModel, navController, meetupHistory, pastMeetupHistory, onShowMessage, onRefreshRequested)()
    }

    // The text in braces becomes the argument key, as in the run event route. This screen gets
    // neither viewModel nor appState, so it shares no locations state.
    composable("UserProfileDetailScreen/{UserProfileIdArgKey}") {
        UserProfileRouteContent(it, onRefreshRequested, navController, onLoading, onOpenTeamTab, onOpenAccountTab, { message -> onShowMessage(message) })
    }
}
