package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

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
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventDeeplink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
    // Index 0 is the race day tab and 1 the community tab; any other index renders nothing.
    when (tabIndexState.intValue) {
        0 -> RaceDayTabContent(
            viewModel = viewModel,
            meetupSheetOpenState = showMeetupSheet.value,
            runEventAppliedFilters = viewModel.runEventsAppliedFilters.isNotEmpty(),
            onEventClick = { eventId ->
                scope.launch {
                    // These run in a launched coroutine, so the rest of this handler finishes
                    // before the scroll and expand complete. Scrolling first means the sheet opens
                    // on the first item.
                    listState.scrollToItem(0)
                    // Suspends until the expand animation ends.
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
            if (viewModel.config.requiredTermsAvailable) {
                // Keyed on Unit, so onRetry runs once each time this branch enters composition,
                // not on every recomposition.
                LaunchedEffect(Unit) {
                    onRetry()
                }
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
                // The call-to-action goes back when the user is registered, has a flagship
                // participant or registration is closed; otherwise it shows the dialog.
                CommunityTabContent(
                    viewModel = viewModel,
                    meetupSheetOpenState = showMeetupSheet.value,
                    meetupAppliedFilters = viewModel.meetupsAppliedFilters.isNotEmpty(),
                    onMeetupClick = { meetupId ->
                        scope.launch {
                            // Same order as the race day tab: reset the list to the top, then
                            // expand the sheet.
                            listState.scrollToItem(0)
                            sheetState.expand()
                        }
                        onMeetupClick(meetupId)
                        val selectedMeetup =
                            selectedMeetupState.value
                        val latLng = selectedMeetup?.meetingPoint?.let {
                            // Meeting point coordinates are used as they are, unlike event
                            // locations, which go through a conversion that may yield null.
                            LatLng(it.latitude, it.longitude)
                        }
                        if (latLng != null) {
                            // The selection is read right after onMeetupClick returns. With no
                            // meetup or meeting point, the camera stays put; otherwise it jumps
                            // without animation.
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
