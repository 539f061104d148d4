/*
 * Builds the locations screen body in Compose from three parts. A function object replays its
 * stored arguments into LocationsScreen. One composable picks the race day, terms or community
 * content by tab index. Another stacks the map, its buttons, a blocking overlay, the meetup card,
 * snackbars and a loading overlay in one Box. The composables share state only through the holders
 * they receive, so writes such as showBottomSheet.value or isSearchOpen.value reach every reader
 * of the same holder. An item click first launches a scroll to the top and a sheet expand, then
 * notifies the caller, moves the camera and clears showBottomSheet.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MeetupSearchRequest
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventDeeplink
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventSearchRequest
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.eventLocationToLatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.libraries.places.api.model.Place
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.rendaro.wingsforlifeworldrun.view.ui.common.EventDetailCard
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingOverlay
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatFullDate
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatWithDistanceUnit
import com.rendaro.wingsforlifeworldrun.domain.util.formatMinutesSecondsDouble
import java.util.Locale

/**
 * Holds every argument of one LocationsScreen call so the call can be repeated with a fresh
 * Composer; the Int passed to invoke is ignored.
 */
internal class LocationsScreenContent(
    private val tab: Deeplink.LocationsTab,
    private val onBack: () -> kotlin.Unit,
    private val state: LocationsTabData,
    private val isLoading: Boolean,
    private val isRefreshing: Boolean,
    private val isOffline: Boolean,
    private val onRefresh: () -> kotlin.Unit,
    private val onSearch: () -> kotlin.Unit,
    private val onMapReady: () -> kotlin.Unit,
    private val onEventSelected: (String, RunEventDeeplink) -> kotlin.Unit,
    private val onFilterToggled: (String, Boolean) -> kotlin.Unit,
    private val onQueryChanged: (String) -> kotlin.Unit,
    private val onTabSelected: (String) -> kotlin.Unit,
    private val onLocationSelected: (RunEventSearchRequest) -> kotlin.Unit,
    private val onDetailsOpened: (MeetupSearchRequest) -> kotlin.Unit,
    private val onFilterClear: () -> kotlin.Unit,
    private val onFilterApply: () -> kotlin.Unit,
    private val onToggleChange: (String, Boolean) -> kotlin.Unit,
    private val onDismiss: () -> kotlin.Unit,
    private val onSheetClosed: () -> kotlin.Unit,
    private val onFiltersChanged: (List<FilterOption>) -> kotlin.Unit,
    private val onEventsChanged: (List<RunEventFilter>) -> kotlin.Unit,
    private val onLocateMe: () -> kotlin.Unit,
    private val onRetry: () -> kotlin.Unit,
    private val onSheetStateChanged: (Boolean) -> kotlin.Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val changedFlags3: Int,
    private val changedFlags4: Int
) : (Composer, Int) -> kotlin.Unit {
    public override fun invoke(composer: Composer, unusedParameter1656: Int) {
        // The first three flag words pass through updateChangedFlags, the first one after its
        // lowest bit is set, so 6 becomes 7; changedFlags4 is passed on unchanged.
        LocationsScreen(
            tab = tab,
            onBack = onBack,
            state = state,
            isLoading = isLoading,
            isRefreshing = isRefreshing,
            isOffline = isOffline,
            onRefresh = onRefresh,
            onSearch = onSearch,
            onMapReady = onMapReady,
            onEventSelected = onEventSelected,
            onFilterToggled = onFilterToggled,
            onQueryChanged = onQueryChanged,
            onTabSelected = onTabSelected,
            onLocationSelected = onLocationSelected,
            onDetailsOpened = onDetailsOpened,
            onFilterClear = onFilterClear,
            onFilterApply = onFilterApply,
            onToggleChange = onToggleChange,
            onDismiss = onDismiss,
            onSheetClosed = onSheetClosed,
            onFiltersChanged = onFiltersChanged,
            onEventsChanged = onEventsChanged,
            onLocateMe = onLocateMe,
            onRetry = onRetry,
            onSheetStateChanged = onSheetStateChanged,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            changedFlags2 = updateChangedFlags(changedFlags2),
            changedFlags3 = updateChangedFlags(changedFlags3),
            changedFlags4 = changedFlags4
        )
    }
}

/**
 * Content of the Locations Screen for the currently selected tab: the race day tab, or the
 * community tab (terms and conditions first when required).
 *
 * @param sheetState A state which can be passed to a BottomSheetScaffold to control/obtain the
 * current state of the bottom sheet.
 * @param selectedEventState A state that describes the currently selected run event - selection
 * may be null.
 * @param selectedMeetupState A state that describes the currently selected meetup - selection may
 * be null.
 * @param cameraPositionState A state that describes the current position of the camera.
 */
@Suppress("LongParameterList")
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun LocationsScreenContent(
    viewModel: LocationsTabData,
    listState: LazyListState,
    onRetry: () -> Unit,
    enabled: Boolean,
    onEventSelected: (String, Boolean) -> Unit,
    onSignUp: () -> Unit,
    pageIndexState: MutableIntState,
    onBackClick: () -> Unit,
    showDialog: MutableState<Boolean>,
    tabIndexState: MutableIntState,
    showMeetupSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    onEventClick: (String) -> Unit,
    onEventDeeplinkClick: (String, RunEventDeeplink) -> Unit,
    sheetState: BottomSheetState,
    selectedEventState: State<RunEventItem?>,
    cameraPositionState: CameraPositionState,
    showBottomSheet: MutableState<Boolean>,
    onMeetupClick: (String) -> Unit,
    onMeetupDeeplinkClick: (String, Boolean) -> Unit,
    selectedMeetupState: State<MeetupItem?>
) {
    // Index 0 shows race day content and 1 shows community or terms content. Any other value
    // renders nothing and raises no error.
    when (tabIndexState.intValue) {
        // runEventAppliedFilters is true as soon as one run event filter is applied.
        // showMeetupSheet.value is read during composition, so a change to it recomposes this
        // call.
        0 -> RaceDayTabContent(
            viewModel = viewModel,
            meetupSheetOpenState = showMeetupSheet.value,
            runEventAppliedFilters = viewModel.runEventsAppliedFilters.isNotEmpty(),
            onEventClick = { eventId ->
                scope.launch {
                    // The scroll and the expand run in order inside a launched coroutine that the
                    // click does not wait for. The camera move below uses whatever
                    // selectedEventState holds right after onEventClick returns. A null event, a
                    // null location or a null converted LatLng leaves the camera where it is.
                    listState.scrollToItem(0)
                    sheetState.expand()
                }
                onEventClick(eventId)
                selectedEventState.value?.location?.let { location ->
                    location.eventLocationToLatLng()?.let { latLng ->
                        cameraPositionState.move(CameraUpdateFactory.newLatLng(latLng))
                    }
                }
                showBottomSheet.value = false
                onEventDeeplinkClick(eventId, RunEventDeeplink.None)
            },
            listState = listState
        )

        1 -> {
            // The terms screen replaces the community list for as long as requiredTermsAvailable
            // is true.
            if (viewModel.config.requiredTermsAvailable) {
                // Keyed on Unit, so onRetry runs once when this branch enters composition, and
                // again only if the branch leaves and returns, for example after switching to tab
                // 0 and back.
                LaunchedEffect(Unit) {
                    onRetry()
                }
                // onPageChange copies each page index into pageIndexState, so the caller can read
                // the current terms page.
                TermsAndConditionsContent(
                    enabled = enabled,
                    openTerms = viewModel.openTerms,
                    topBar = true,
                    signUpButtonTextResId = R.string.sign_up_placeholder__button_label,
                    onSelected = onEventSelected,
                    onSignUp = onSignUp,
                    onPageChange = { pageIndexState.intValue = it }
                )
            } else {
                // Meetup clicks follow the same order as race day clicks, but the deeplink
                // callback gets true instead of RunEventDeeplink.None. onCtaClick goes back when
                // the user is registered, is a flagship participant, or registration is closed;
                // only an open registration for an unregistered non-participant sets showDialog.
                CommunityTabContent(
                    viewModel = viewModel,
                    meetupSheetOpenState = showMeetupSheet.value,
                    meetupAppliedFilters = viewModel.meetupsAppliedFilters.isNotEmpty(),
                    onMeetupClick = { meetupId ->
                        scope.launch {
                            listState.scrollToItem(0)
                            sheetState.expand()
                        }
                        onMeetupClick(meetupId)
                        val selectedMeetup =
                            selectedMeetupState.value
                        val latLng = selectedMeetup?.meetingPoint?.let {
                            // The meeting point becomes a LatLng directly, with no conversion that
                            // can return null, so only a missing meetup or a missing meeting point
                            // skips the move.
                            LatLng(it.latitude, it.longitude)
                        }
                        if (latLng != null) {
                            // move changes the camera at once, without animation.
                            cameraPositionState.move(
                                CameraUpdateFactory.newLatLng(
                                    latLng
                                )
                            )
                        }
                        showBottomSheet.value = false
                        onMeetupDeeplinkClick(meetupId, true)
                    },
                    listState = listState,
                    onCtaClick = {
                        if (viewModel.config.isUserRegistered || viewModel.config.hasFlagshipParticipant || !viewModel.config.isRegistrationOpen)
                            onBackClick()
                        else showDialog.value = true
                    }
                )
            }
        }

        else -> {}
    }
}

/**
 * Map layer of the screen. Later children of the Box draw over earlier ones, from the map at the
 * bottom to the loading overlay on top.
 */
@Suppress("LongParameterList")
@Composable
internal fun LocationsScreenContent(
    screenState: LocationsTabData,
    cameraPositionState: CameraPositionState,
    onSearchQueryChange: (String) -> Unit,
    onSelectLocation: (String) -> Unit,
    showBottomSheet: MutableState<Boolean>,
    isPermissionGranted: MutableState<Boolean>,
    selectedPlace: MutableState<Place?>,
    sheetStateHolder: State<((Boolean, Boolean, Boolean) -> Unit)?>,
    onDismiss: () -> Unit,
    isSearchOpen: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    showEmptyState: Boolean,
    mapProperties: MapProperties,
    context: Context,
    shouldShowTutorial: MutableState<Boolean>,
    isHeaderVisible: MutableState<Boolean>,
    selectedTabIndex: MutableIntState,
    coroutineScope: CoroutineScope,
    sheetOffset: State<Float>,
    showDistance: Boolean,
    selectedEvent: State<RunEventItem?>,
    onDeeplinkOpen: (String, RunEventDeeplink) -> Unit,
    maxResults: Int,
    selectedMeetupState: State<MeetupItem?>,
    onMeetupAction: (id: String, openBrowser: Boolean) -> Unit,
    pageSize: Int
) {
    Box(modifier = Modifier) {
        // A map tap clears both the selected location and the search query with empty strings.
        // onMapLoaded sets showBottomSheet, so the sheet appears only after the map has loaded.
        // The built-in toolbar, location button, tilt and zoom controls are off, and the screen
        // draws its own buttons over the map.
        GoogleMap(
            modifier = Modifier.fillMaxSize().padding(top = 24.dp),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = MapUiSettings(
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false
            ),
            onMapClick = {
                onSelectLocation("")
                onSearchQueryChange("")
            },
            onMapLoaded = {
                showBottomSheet.value = true
            },
            content = {}
        )

        // The location button exists only while search is open. Its click clears selectedPlace and
        // flips isPermissionGranted before calling the holder, so the holder gets the new value:
        // false becomes true, and the call is (true, false, false). A null holder means nothing
        // more happens.
        if (isSearchOpen.value) {
            ExtendedFloatingActionButton(
                text = {
                    Icon(
                        imageVector = Icons.Default.MyLocation,
                        contentDescription = "My Location"
                    )
                },
                onClick = {
                    isPermissionGranted.value = !isPermissionGranted.value
                    selectedPlace.value = null
                    sheetStateHolder.value?.invoke(isPermissionGranted.value, false, false)
                },
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 45.dp).size(40.dp),
                backgroundColor = Color.White
            )
        }
        // The close button is always shown; onDismiss runs only after search is closed and the
        // query and location are cleared.
        FloatingActionButton(
            onClick = {
                isSearchOpen.value = false
                onSearchQueryChange("")
                onSelectLocation("")
                onDismiss()
            },
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 45.dp, end = 21.dp),
            backgroundColor = Color.White
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = "Back")
        }
        // The dim layer appears only on tab 1 while needsInfoUpdate is true, and is never drawn on
        // tab 0.
        if (selectedTabIndex.intValue == 1 && screenState.needsInfoUpdate) {
            // Dimmed overlay that swallows touches without a ripple
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = .6f))
                    .composed {
                        // remember sits inside composed, so each use of this modifier keeps its
                        // own interaction source across recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClick = {}
                        )
                    }
            )
        }
        AnimatedVisibility(
            visible = selectedEvent.getSelectedRunEvent() != null,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
        }

        // The meetup card fades in when getSelectedMeetup() returns non-null and fades out once it
        // returns null. During the fade out the content can still recompose with a null meetup, so
        // every field below is read null-safely.
        AnimatedVisibility(
            visible = selectedMeetupState.getSelectedMeetup() != null,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The distance text is the formatted pace, a space, then the set_goal_min_mi label
            // lowercased with the default locale and formatted for km or miles by isDistanceInKm.
            val meetup = selectedMeetupState.getSelectedMeetup()
            // A meetup without a training config shows a pace of 0.0 seconds per km. An empty or
            // null upcomingDates list yields null for the date and registrants. Learn more passes
            // an empty id with openBrowser set to true.
            EventDetailCard(
                globalConfig = screenState.config.globalConfig,
                configItems = screenState.config.configItems,
                image = selectedMeetupState.value?.headerImage?.path,
                title = meetup?.name,
                eventDate = selectedMeetupState.value?.upcomingDates?.firstOrNull()?.date?.let { date ->
                    formatFullDate(LocalContext.current, date)
                },
                distance = "${
                    formatMinutesSecondsDouble(
                        screenState.config.isDistanceInKm,
                        selectedMeetupState.value?.trainingConfig?.secondsPerKm ?: 0.0
                    )
                } ${
                    stringResource(R.string.set_goal_min_mi)
                        .lowercase(Locale.getDefault())
                        .formatWithDistanceUnit(screenState.config.isDistanceInKm)
                }",
                registrants = selectedMeetupState.value?.upcomingDates?.firstOrNull()?.userCount,
                onLearnMoreClicked = {
                    onMeetupAction("", true)
                }
            ) {
                // The card's trailing lambda does the same empty-string location reset as a map
                // tap.
                onSelectLocation("")
            }
        }

        // Snackbars sit at the top, 40 dp down, above the map and the card. Each shows only its
        // message, in 12 sp white text on black, with no action button.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .padding(top = 40.dp)
                .align(Alignment.TopCenter),
            snackbar = { data ->
                Snackbar(
                    modifier = Modifier.padding(16.dp),
                    backgroundColor = Color.Black,

                    ) {
                    Text(
                        text = data.message,
                        style = TextStyle(fontSize = 12.sp, color = Color.White)
                    )
                }
            }
        )

        // The overlay follows showEmptyState except on tab 1 while required terms are available,
        // where it stays hidden. For example, showEmptyState true on tab 0 shows it, while the
        // same value on tab 1 with terms does not.
        LoadingOverlay(
            showEmptyState && !(selectedTabIndex.intValue == 1 && screenState.config.requiredTermsAvailable)
        )
    }
}
