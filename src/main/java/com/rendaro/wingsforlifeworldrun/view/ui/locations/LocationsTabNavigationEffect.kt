/*
 * Turns the pending locations navigation intent in the UI state into a call on the navigation
 * controller, then clears that intent through the view model. Meetup creation also publishes its
 * share URL to the shared state, and an uploaded message refreshes the view model's latest
 * messages and the paged meetup list before going back.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Handles one pending navigation action per call. Every action except NoAction is cleared at the end,
 * so the same action is not handled twice.
 */
suspend fun LocationsTabNavigationEffect(
    state: UiState<LocationsTabData>,
    navController: NavHostController,
    viewModel: LocationsViewModel,
    meetupItems: LazyPagingItems<MeetupComment>,
    shareUrl: MutableState<String?>
) {
    when (state.data?.locationsNavigationAction) {
        is LocationsIntent.EventSwitched -> {
            // Pops every destination above LocationsRoute while keeping LocationsRoute itself on
            // the stack.
            navController.popBackStack("LocationsRoute", inclusive = false)
        }

        is LocationsIntent.RunEventDataLoaded -> {
            val deeplink =
                (state.data?.locationsNavigationAction as LocationsIntent.RunEventDataLoaded)
            // The deeplink's name becomes a path segment, so a name X yields the route
            // RunEventDetailRoute/X.
            navController.navigate("RunEventDetailRoute/" + deeplink.deeplink.name)
        }

        is LocationsIntent.MeetupDataLoaded -> {
            navController.navigate("MeetupDetailRoute")
        }

        is LocationsIntent.CreateMeetup -> {
            navController.navigate("CreateOrEditMeetupRoute")
        }

        is LocationsIntent.MeetupCreated -> {
            val currentShareUrl =
                (state.data?.locationsNavigationAction as LocationsIntent.MeetupCreated).shareUrl
            navController.navigate("MeetupDetailRoute") {
                // Screens above LocationsRoute are dropped first, so going back from the new
                // detail screen lands on LocationsRoute.
                popUpTo("LocationsRoute") { inclusive = false }
            }
            shareUrl.value = currentShareUrl
        }

        is LocationsIntent.MeetupUpdated -> {
            navController.popBackStack()
        }

        is LocationsIntent.MessageUploaded -> {
            viewModel.updateLatestMeetupMessages()
            meetupItems.refresh()
            navController.popBackStack()
        }

        // No navigation pending: the action is left as it is
        LocationsIntent.NoAction, null -> {
            return
        }

        else -> {}
    }
    // Intents that fall through the else branch are cleared here as well.
    viewModel.clearNavigationAction()
}
