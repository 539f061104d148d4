package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
 * the graph and survive moving between destinations.
 */
fun NavGraphBuilder.locationsNavGraph(
    onRefreshRequested: (Boolean) -> Unit,
    selectedTab: Int,
    appState: UiState<LocationsTabData>,
    viewModel: LocationsViewModel,
    tab: Deeplink.LocationsTab?,
    onBackClick: () -> Unit,
    loadingState: MutableState<LoadingState>,
    isRegistrationRequired: MutableState<Boolean>,
    context: Context,
    isRegistrationOpen: MutableState<Boolean>,
    isMeetupCreated: MutableState<Boolean>,
    navController: NavHostController,
    latestOnShare: State<(String) -> Unit>,
    eventParticipants: LazyPagingItems<EventParticipant>,
    onShowMessage: (String) -> Unit,
    onOpenAccountTab: (Deeplink.AccountTab?) -> Unit,
    meetupComments: LazyPagingItems<MeetupComment>,
    meetupAttendees: LazyPagingItems<Attendee>,
    meetupHistory: LazyPagingItems<MeetupHistoryData>,
    pastMeetupHistory: LazyPagingItems<MeetupHistoryData>,
    onRegistrationStatusChanged: (Boolean) -> Unit,
    onOpenTeamTab: (Deeplink.TeamTab?) -> Unit
) {
    // Only this destination gets the tab deeplink and the registration and meetup-created flags.
    // Other screens cannot change those flags directly.
    composable("LocationsRoute") {
        LocationsRouteScreen(
            onRefreshRequested = onRefreshRequested,
            selectedTab = selectedTab,
            appState = appState,
            viewModel = viewModel,
            tab = tab,
            onBackClick = onBackClick,
            loadingState = loadingState,
            isRegistrationRequired = isRegistrationRequired,
            context = context,
            isRegistrationOpen = isRegistrationOpen,
            isMeetupCreated = isMeetupCreated,
            navController = navController
        )
    }

    // The text in braces becomes the argument key. A navigate call must fill this segment, or
    // "RunEventDetailRoute" alone will not match. The lambda's back stack entry is not handed to
    // the screen.
    composable("RunEventDetailRoute/{DeeplinkedArgKey}") {
        RunEventDetailScreen(
            appState = appState,
            latestOnShare = latestOnShare,
            onRefreshRequested = onRefreshRequested,
            selectedTab = selectedTab,
            navController = navController,
            context = context,
            viewModel = viewModel,
            loadingState = loadingState
        )
    }

    // Only this destination gets eventParticipants. Other screens that need the participant list
    // must navigate here.
    composable("EventParticipantsRoute") {
        EventParticipantsScreen(
            onRefreshRequested = onRefreshRequested,
            selectedTab = selectedTab,
            appState = appState,
            viewModel = viewModel,
            navController = navController,
            eventParticipants = eventParticipants,
            onShowMessage = onShowMessage,
            onOpenAccountTab = onOpenAccountTab
        )
    }

    composable("MeetupDetailRoute") {
        MeetupDetailScreen(
            appState = appState,
            onRefreshRequested = onRefreshRequested,
            selectedTab = selectedTab,
            navController = navController,
            viewModel = viewModel,
            loadingState = loadingState,
            context = context,
            onOpenAccountTab = onOpenAccountTab
        )
    }

    composable("CreateOrEditMeetupRoute") {
        CreateOrEditMeetupScreen(
            onRefreshRequested = onRefreshRequested,
            selectedTab = selectedTab,
            appState = appState,
            navController = navController,
            viewModel = viewModel,
            onShowMessage = onShowMessage
        )
    }

    // meetupComments is shared paging state, so comments already loaded stay loaded when the user
    // returns to this screen.
    composable("MessagesRoute") {
        MessagesScreen(
            onRefreshRequested = onRefreshRequested,
            selectedTab = selectedTab,
            appState = appState,
            meetupComments = meetupComments,
            viewModel = viewModel,
            navController = navController,
            onShowMessage = onShowMessage,
            onOpenAccountTab = onOpenAccountTab
        )
    }

    composable("MeetupAttendeesRoute") {
        MeetupAttendeesScreen(
            onRefreshRequested = onRefreshRequested,
            selectedTab = selectedTab,
            appState = appState,
            viewModel = viewModel,
            navController = navController,
            meetupAttendees = meetupAttendees,
            onShowMessage = onShowMessage,
            onOpenAccountTab = onOpenAccountTab
        )
    }

    // This screen gets no appState, only loadingState, to report progress.
    composable("CreateMessageRoute") {
        CreateMessageScreen(
            onRefreshRequested = onRefreshRequested,
            selectedTab = selectedTab,
            viewModel = viewModel,
            loadingState = loadingState,
            navController = navController
        )
    }

    // This destination gets no selectedTab. It receives both the current and the past history
    // lists.
    composable("MeetupHistoryRoute") {
        MeetupHistoryScreen(
            appState = appState,
            viewModel = viewModel,
            navController = navController,
            meetupHistory = meetupHistory,
            pastMeetupHistory = pastMeetupHistory,
            onShowMessage = onShowMessage,
            onRefreshRequested = onRefreshRequested
        )
    }

    // The text in braces becomes the argument key, as in the run event route. This screen gets
    // neither viewModel nor appState, so it shares no locations state.
    composable("UserProfileDetailScreen/{UserProfileIdArgKey}") {
        UserProfileDetailScreen(
            onRefreshRequested = onRefreshRequested,
            selectedTab = selectedTab,
            navController = navController,
            onRegistrationStatusChanged = onRegistrationStatusChanged,
            onOpenTeamTab = onOpenTeamTab,
            onOpenAccountTab = onOpenAccountTab,
            onShowMessage = onShowMessage
        )
    }
}
