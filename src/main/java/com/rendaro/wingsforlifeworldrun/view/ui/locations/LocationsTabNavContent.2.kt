package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.domain.exception.UnexpectedNullException
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareText
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.MeetupDetailScreen
import logging.Logger

/**
 * Navigation destination content for the meetup detail screen. Everything it shows comes from the
 * uiState held by this instance, so a new state needs a new instance.
 */
internal class LocationsTabNavContent(
  private val uiState: UiState<LocationsTabData>,
  private val onAttendingChanged: (Boolean) -> Unit,
  private val navController: NavHostController,
  private val viewModel: LocationsViewModel,
  private val loadingState: MutableState<LoadingState>,
  private val context: Context,
  private val onAccountTabSelected: (Deeplink.AccountTab) -> Unit
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
      scope: AnimatedContentScope,
      entry: NavBackStackEntry
    ) {
        // When nothing is selected, the elvis branch below runs instead, so the detail screen is
        // only composed with a selected meetup.
        val uiSelectedMeetup = uiState.data.selectedMeetup
        uiSelectedMeetup?.let {
            // Keyed on Unit, so false is reported once when this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) { attendingChangedEffect(onAttendingChanged) }
            // Attendance is checked against the first upcoming date only. Show-on-map pops back to
            // LocationsRoute, keeping that entry, before asking the view model to show the meetup.
            // Messages are marked opened before navigating, and refresh sets RefreshRequest before
            // the request starts.
            MeetupDetailScreen(
                globalConfig = uiState.data.config.globalConfig,
                meetupWithUpcomingDates = uiSelectedMeetup,
                isMeetupCreator = uiSelectedMeetup.meetup.creator?.id == uiState.data.config.userId,
                isTeamCaptain = uiState.data.config.isTeamCaptain,
                isDistanceInKm = uiState.data.config.isDistanceInKm,
                isAttending = uiState.data.registeredMeetupIds.any { it == uiSelectedMeetup.upcomingDates.firstOrNull()?.id },
                offsetFromBootTime = uiState.data.config.offsetFromBootTime,
                blockedCountryFlags = uiState.data.config.blockedCountryFlags,
                countryList = uiState.data.config.countryList,
                navigateUp = { navController.navigateUp() },
                onShowMapAction = {
                    navController.popBackStack(route = "LocationsRoute", inclusive = false)
                    viewModel.showMeetupOnMap(uiSelectedMeetup.meetup, uiSelectedMeetup.upcomingDates)
                },
                navigateToCreateMessageScreen = { navController.navigate("CreateMessageRoute") },
                navigateToMeetupMessagesScreen = {
                    viewModel.onMessagesOpened()
                    navController.navigate("MessagesRoute")
                },
                onShareAction = { eventUrl ->
                    shareText(context, eventUrl)
                },
                onEditMeetupClick = { onEditMeetupClick(viewModel, navController) },
                onAttendingAction = { result -> viewModel.attendingAction(result) },
                onCreateMeetup = { navController.navigate("CreateOrEditMeetupRoute") },
                performRefresh = {
                    loadingState.value = LoadingState.RefreshRequest
                    viewModel.refreshMeetup(
                        meetupId = uiSelectedMeetup.meetup.id,
                        finalRefresh = true,
                        selectAfterRefresh = true
                    )
                },
                locallyLoading = loadingState.value == LoadingState.LocallyLoading,
                uploadHeaderImage = { uri, type ->
                    viewModel.uploadHeaderImage(uri, type)
                },
                onUserIconClick = { userId ->
                    navigateToUserProfileScreen(navController, uiState, onAccountTabSelected, userId)
                }
            )
        }
            // No meetup selected: leave the screen and report it.
            ?: LaunchedEffect(Unit) {
                // Runs in an effect, so navigation happens outside composition and once per entry
                // into this branch. It navigates up first, then logs.
                navController.navigateUp()
                Logger.logException(UnexpectedNullException())
            }
    }
}
