/*
 * Reacts to the pending action in viewState.locationsAction, with one branch per handled
 * LocationsEffect case that adjusts loading, map camera, list, bottom sheet or sheet mode and then
 * calls onComplete. Sheet mode is changed by invoking the three-boolean function held in
 * setSheetMode. Snackbar messages are launched in the given coroutineScope, while the 300 ms
 * delays suspend this call itself. Unhandled actions change nothing and leave onComplete uncalled.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.a3_2
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsEffect
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun LocationActionEffect(
    viewState: LocationsTabData,
    onMeetingSelected: (String) -> Unit,
    listState: androidx.compose.foundation.lazy.LazyListState,
    sheetState: androidx.compose.material.BottomSheetState,
    context: Context,
    onComplete: () -> Unit,
    showLoading: MutableState<Boolean>,
    cameraPositionState: com.google.maps.android.compose.c_2,
    setSheetMode: a3_2<(Boolean, Boolean, Boolean) -> Unit>,
    coroutineScope: CoroutineScope,
    snackbarHostState: androidx.compose.material.q2,
    isExpanded: MutableState<Boolean>
) {
    when (val action = viewState.locationsAction) {
        LocationsEffect.CenterMapCamera -> {
            showLoading.value = true
            onComplete()
        }
        is LocationsEffect.ShowMeetupOnMap -> {
            val meetup = action.meetup
            showLoading.value = false
            onMeetingSelected(meetup.id)
            // A meetup without a location is still selected and the list and sheet steps still
            // run; only the camera call is skipped.
            meetup.location?.let { loc ->
                cameraPositionState.h(
                    com.google.android.gms.maps.b_2.b(LatLng(loc.latitude, loc.longitude))
                )
            }
            listState.l(0)
            sheetState.b()
            delay(300)
            setSheetMode.value(false, true, false)
            onComplete()
        }
        LocationsEffect.MeetupDeleted -> {
            setSheetMode.value(true, false, true)
            val toastMessage = context.getString(R.string.delete_meetup_toast_success)
            // Launched rather than awaited, so onComplete runs at once without waiting for
            // showSnackMessage to finish.
            coroutineScope.launch {
                showSnackMessage(snackbarHostState, toastMessage, isError = false)
            }
            onComplete()
        }
        // Unlike the success case, a failed deletion leaves the sheet mode unchanged.
        LocationsEffect.MeetupDeletionFailed -> {
            val toastMessage = context.getString(R.string.delete_meetup_toast_error)
            coroutineScope.launch {
                showSnackMessage(snackbarHostState, toastMessage, isError = true)
            }
            onComplete()
        }
        LocationsEffect.HeaderImageUploaded -> {
            setSheetMode.value(false, false, false)
            onComplete()
        }
        LocationsEffect.FilterApplied -> {
            setSheetMode.value(true, false, true)
            sheetState.c()
            onComplete()
        }
        LocationsEffect.FilterCleared -> {
            delay(300L)
            // The sheet mode follows isExpanded: true gives (true, false, true), false gives
            // (false, true, true).
            setSheetMode.value(isExpanded.value, !isExpanded.value, true)
            onComplete()
        }
        else -> Unit
    }
}
