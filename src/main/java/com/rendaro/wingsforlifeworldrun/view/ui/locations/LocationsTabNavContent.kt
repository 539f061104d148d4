/*
 * Provides the composable content for three locations-tab destinations: run-event detail, meetup
 * detail, and meetup create/edit. Each one reads the shared UiState<LocationsTabData> and composes
 * its screen only when the data it needs is present. It turns the screen's callbacks into
 * LocationsViewModel calls and route-string navigation on the NavHostController. The two detail
 * destinations back out with navigateUp inside a LaunchedEffect when their selection is missing,
 * while the editor composes nothing if there is no data. Both detail screens show the refresh
 * indicator while the shared LoadingState is LocallyLoading.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.MeetupHeaderImageCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventDetailScreen
import com.rendaro.wingsforlifeworldrun.domain.exception.UnexpectedNullException
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareText
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.MeetupDetailScreen
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.CreateOrEditMeetupScreen
import logging.Logger

class LocationsTabNavContent(
    private val stateHolder: UiState<LocationsTabData>,
    private val navController: NavHostController,
    private val context: Context,
    private val viewModel: LocationsViewModel,
    private val loadingState: MutableState<LoadingState>,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The deeplink arrives as a string argument. When it is absent, the screen acts as if
        // opened normally (None); otherwise the string is looked up by name through
        // RunEventDeeplink.valueOf.
        val deeplinkKey = backStackEntry.arguments?.getString("DeeplinkedArgKey")
        val deeplink = if (deeplinkKey != null) RunEventDeeplink.valueOf(deeplinkKey) else RunEventDeeplink.None
        val data = stateHolder.data
        val runEvent = data?.selectedRunEventData
        // The effect below is keyed on Unit, so its register call uses the runEvent from the first
        // composition, even if the selection changes later.
        if (data != null && runEvent != null) {
            // Registration opens the event's registration page.
            val register = { event: RunEventData -> event.event.registration.url?.let { context.openCustomTab(it) } ?: Unit }
            // Keyed on Unit, so an auto-join deeplink starts the registration once when this
            // content enters composition.
            LaunchedEffect(Unit) {
                if (deeplink == RunEventDeeplink.AutoJoin) register(runEvent)
            }
            // Arguments are positional, so their order must follow RunEventDetailScreen's
            // parameters. The registered event id is null when there is no registered event or it
            // has no event.
            RunEventDetailScreen(
                data.config.globalConfig,
                data.config.isRegistrationOpen,
                data.config.blockedCountryFlags,
                runEvent,
                data.config.registeredAppRunEvent?.event?.id,
                data.config.participantId,
                { navController.navigateUp() },
                register,
                // Switching moves the registration from the registered event to this one.
                { registeredEventId, _ -> registeredEventId?.let { viewModel.switchEvent(it, runEvent.event.id) } },
                PartnerViewedHandler(viewModel),
                { url -> context.openCustomTab(url) },
                null,
                {
                    // Participants are requested with a null query before the route change, in the
                    // same order NavigateToMeetupAttendees uses for attendees.
                    viewModel.getEventParticipants(null)
                    navController.navigate("EventParticipantsRoute")
                },
                loadingState.value == LoadingState.LocallyLoading,
            )
        }
        // runEvent is also null whenever data is null, so this covers every case where the detail
        // screen above was skipped. The Unit key makes it navigate up once rather than on each
        // recomposition.
        if (runEvent == null) {
            LaunchedEffect(Unit) { navController.navigateUp() }
        }
    }
}

internal class MeetupDetailNavContent(
  private val uiState: UiState<LocationsTabData>,
  private val navController: NavHostController,
  private val viewModel: LocationsViewModel,
  private val loadingState: MutableState<LoadingState>,
  private val context: Context,
  private val onUserProfileClicked: (String) -> Unit
) {

    /**
     * A cancelled pick (null uri), a stream that cannot be opened or an image that cannot be
     * decoded ends the ?.let chain. Only a decoded bitmap reaches MeetupHeaderImageCallback, whose
     * lambda passes the bitmap and a type to uploadHeaderImage. use closes the stream after
     * decoding.
     */
    @Composable
    operator fun invoke() {
        // When nothing is selected, the elvis branch below runs instead, so the detail screen is
        // only composed with a selected meetup.
        // The creator picks a new header image from the device's photos; it is uploaded as the
        // meetup's header.
        val headerImagePicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
                ?.let(MeetupHeaderImageCallback { bitmap, type -> viewModel.uploadHeaderImage(bitmap, type) })
        }
        val data = uiState.data
        val uiSelectedMeetup = data?.selectedMeetup
        if (data != null && uiSelectedMeetup != null) {
            // isRegistered checks only the first upcoming date's id. Show-on-map pops back to
            // LocationsRoute, which stays on the stack, and then asks the view model to show the
            // meetup and its dates. The attend callback passes the inverse of the flag it
            // receives. Pull-to-refresh writes RefreshRequest first, then refreshes this meetup
            // with finalRefresh and selectAfterRefresh set.
            MeetupDetailScreen(
                config = data.config.globalConfig,
                meetupData = uiSelectedMeetup,
                isUserMeetupManager = uiSelectedMeetup.meetup.creator?.id == data.config.userId,
                isCreatorCaptain = data.config.isTeamCaptain,
                isForShortenedDistance = data.config.isDistanceInKm,
                isRegistered = data.registeredMeetupIds.any { it == uiSelectedMeetup.upcomingDates.firstOrNull()?.id },
                currentUserId = data.config.userId,
                blockedCountryFlags = data.config.blockedCountryFlags,
                countryList = data.config.countryList,
                onBackClicked = { navController.navigateUp() },
                onShowOnMapClicked = {
                    navController.popBackStack(route = "LocationsRoute", inclusive = false)
                    viewModel.showMeetupOnMap(uiSelectedMeetup.meetup, uiSelectedMeetup.upcomingDates)
                },
                onUserWillPostComment = { navController.navigate("CreateMessageRoute") },
                onViewAllMessagesClicked = {
                    viewModel.onMessagesOpened()
                    navController.navigate("MessagesRoute")
                },
                onShareMeetupClicked = { eventUrl -> shareText(context, eventUrl) },
                onViewAllAttendeesClicked = {
                    viewModel.getMeetupAttendees(null)
                    navController.navigate("MeetupAttendeesRoute")
                },
                onAttendActionClicked = { attend -> viewModel.attendingAction(!attend) },
                onEditMeetupClicked = { navController.navigate("CreateOrEditMeetupRoute") },
                onPullToRefresh = {
                    loadingState.value = LoadingState.RefreshRequest
                    viewModel.refreshMeetup(
                        meetupId = uiSelectedMeetup.meetup.id,
                        finalRefresh = true,
                        selectAfterRefresh = true
                    )
                },
                isRefreshing = loadingState.value == LoadingState.LocallyLoading,
                onImageClicked = {
                    headerImagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                },
                onUserProfileClicked = onUserProfileClicked
            )
        } else {
            // No meetup selected: leave the screen and report it. Runs in an effect, so navigation
            // happens outside composition and once per entry into this branch.
            LaunchedEffect(Unit) {
                navController.navigateUp()
                // After leaving, the missing selection is recorded as an UnexpectedNullException.
                Logger.logException(UnexpectedNullException())
            }
        }
    }
}

/**
 * Navigation destination content for creating a meetup or editing the selected one. A deleted
 * meetup leaves the editor for the map.
 */
internal class CreateOrEditMeetupNavContent(
    private val uiState: UiState<LocationsTabData>,
    private val navController: NavHostController,
    private val viewModel: LocationsViewModel,
    private val onSnack: (String?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Composes nothing while the tab has no data.
        val data = uiState.data ?: return
        // Keyed on locationsAction, so the effect re-runs each time the action changes. Popping
        // with inclusive false leaves LocationsRoute as the top destination.
        LaunchedEffect(data.locationsAction) {
            if (data.locationsAction == LocationsEffect.MeetupDeleted) {
                navController.popBackStack("LocationsRoute", inclusive = false)
            }
        }
        // Creating starts with no meetup selected; editing works on the selected one.
        val editedMeetup = data.selectedMeetup
        // isPreview is true when creating, or when the user created the edited meetup. An update
        // sends the first upcoming date's id only when dateChanged, otherwise null, and does
        // nothing without a selected meetup. A null meetup passed to delete is ignored, and null
        // snack messages are dropped.
        CreateOrEditMeetupScreen(
            data = data,
            meetupDetailsDTO = editedMeetup,
            isPreview = editedMeetup == null || editedMeetup.meetup.creator?.id == data.config.userId,
            isSaving = uiState.isLoading,
            onBackClicked = { navController.navigateUp() },
            onActionTaken = { viewModel.clearAction() },
            onCreatingMeetup = { viewModel.createMeetup(it) },
            onUpdatingMeetup = { request, dateChanged ->
                // A changed start reschedules the meetup's next date.
                editedMeetup?.let { viewModel.updateMeetup(it.meetup.id, it.upcomingDates.firstOrNull()?.id?.takeIf { dateChanged }, request) }
            },
            onDeletingMeetup = { meetup -> meetup?.let { viewModel.deleteMeetup(it.meetup.id) } },
            onSnack = { message -> message?.let(onSnack) },
        )
    }
}
