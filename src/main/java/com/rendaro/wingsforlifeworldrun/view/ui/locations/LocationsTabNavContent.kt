package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventDetailScreen
import com.rendaro.wingsforlifeworldrun.domain.exception.UnexpectedNullException
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareText
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.MeetupDetailScreen
import logging.Logger

/**
 * Navigation destination content for a run event's detail screen. It shows the detail only while
 * an event is selected and navigates away once the selection is gone.
 */
class LocationsTabNavContent(
    private val stateHolder: UiState<LocationsTabData>,
    private val searchCallbackState: State<(String) -> Unit>,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val navController: NavHostController,
    private val context: Context,
    private val viewModel: LocationsViewModel,
    private val loadingState: MutableState<LoadingState>,
) {
    @Composable
    operator fun invoke(invoke: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val deeplinkKey = backStackEntry.arguments?.getString("DeeplinkedArgKey")
        // valueOf throws IllegalArgumentException for a string that names no RunEventDeeplink
        // constant. A missing argument falls back to None.
        val deeplink = if (deeplinkKey != null) RunEventDeeplink.valueOf(deeplinkKey) else RunEventDeeplink.None
        // Keyed on Unit, so the deeplink effect runs once when this content enters composition and
        // is not relaunched on recomposition.
        LaunchedEffect(Unit, DeeplinkEffect(deeplink, stateHolder, searchCallbackState))
        val runEvent = stateHolder.value.selectedRunEventData
        if (runEvent != null) {
            // Launched only in the selected-event branch, once each time that branch enters
            // composition.
            LaunchedEffect(Unit, OnLoadingChangedEffect(onLoadingChanged))
            RunEventDetailScreen(
                stateHolder.value.config.globalConfig,
                stateHolder.value.config.isRegistrationOpen,
                stateHolder.value.config.blockedCountryFlags,
                stateHolder.value.selectedRunEventData,
                stateHolder.value.config.registeredAppRunEvent?.event?.id,
                stateHolder.value.config.participantId,
                DismissRunEventDetails(navController),
                RunEventMapCallback(viewModel, stateHolder, searchCallbackState),
                SwitchEventCallback(viewModel),
                RunEventBackCallback(viewModel),
                OpenGoogleMapsCallback(context),
                RegistrationCallback(viewModel, runEvent, loadingState),
                RunEventShareCallback(viewModel, navController = navController),
                loadingState.value == LoadingState.LocallyLoading,
            )
        }
        // A separate check from the branch above, so the screen reacts when the selection is
        // cleared while shown.
        if (runEvent == null) {
            LaunchedEffect(Unit, NavigateOnEventRemoved(navController))
        }
    }
}

/**
 * Navigation destination content for the meetup detail screen. Everything it shows comes from the
 * uiState held by this instance, so a new state needs a new instance.
 */
internal class MeetupDetailNavContent(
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
