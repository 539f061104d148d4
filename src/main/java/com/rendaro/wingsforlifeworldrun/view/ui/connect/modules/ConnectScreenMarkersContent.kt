/*
 * Draws the map markers for the connect screen and wires up their map-side effects. One marker
 * shows the location held in markerState, and each loaded event with a usable location gets its
 * own marker, styled by whether it is the selected event or the current event. A launched effect
 * runs the camera logic again whenever the bottom sheet state or the search focus changes. A
 * remembered map callback runs once when the map is available: it requests events if none are
 * loaded, then attaches a handler built from the focus and button states.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.ui.common.eventLocationToLatLng
import com.rendaro.wingsforlifeworldrun.view.ui.common.vectorToBitmapDescriptor
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectScreenAction
import kotlinx.coroutines.CoroutineScope

// Requests the events when none are loaded yet and registers the map listener.
private fun RestoreScrollAction(
    action: ConnectScreenAction,
    updateSearchAction: State<() -> Unit>,
    searchFocused: MutableState<Boolean>,
    searchAreaButtonShown: MutableState<Boolean>,
): suspend CoroutineScope.(GoogleMap) -> Unit = {
    if (action.runEvents == null) {
        // The search update runs only when the event list is still null, so an event list that is
        // already loaded is not requested again.
        updateSearchAction.value()
    }
    it.w(SheetHideOnIdle(searchFocused, searchAreaButtonShown))
}

@Composable
internal fun ConnectScreenMarkersContent(
    markerState: MarkerState,
    context: Context,
    action: ConnectScreenAction,
    updateSearchAction: State<() -> Unit>,
    searchFocused: MutableState<Boolean>,
    searchAreaButtonShown: MutableState<Boolean>,
    searchQuery: MutableState<String?>,
    selectedEvent: State<RunEventItem?>,
    cameraPositionState: CameraPositionState,
    zoomState: State<Float?>,
) {
    // The location marker is anchored at its centre. Its click handler returns true, which
    // consumes the tap so the map's default marker behaviour does not run.
    Marker(
        markerState,
        anchor = Offset(0.5f, 0.5f),
        icon = vectorToBitmapDescriptor(context, DrawableResources.locationMarker),
        onClick = { true },
    )

    // Only events whose location converts to a LatLng are kept. A null event list leaves
    // markersList null, so no event markers are drawn.
    val markersList = action.runEvents?.filter { it.location?.eventLocationToLatLng() != null }
    markersList?.let {
        for (marker in it) {
            // The non-null assertion holds because the filter above kept only events whose
            // converted location is non-null.
            val markerState = MarkerState(marker.location?.eventLocationToLatLng()!!)
            Marker(
                markerState,
                anchor = Offset(0.5f, 0.75f),
                icon = vectorToBitmapDescriptor(
                    context,
                    when {
                        // The selected check comes first, so an event that is both selected and
                        // current shows the selected icon.
                        marker.id == selectedEvent.value?.id -> DrawableResources.selectedEventMarker
                        marker.id == action.appState.currentEvent?.eventDetail?.id -> DrawableResources.currentEventMarker
                        else -> DrawableResources.eventMarker
                    },
                ),
                zIndex = when {
                    // The same order sets the draw order: selected at 1 sits above current at 0.5,
                    // which sits above the rest at 0.
                    marker.id == selectedEvent.value?.id -> 1f
                    marker.id == action.appState.currentEvent?.eventDetail?.id -> 0.5f
                    else -> 0f
                },
                onClick = remember(searchQuery, marker) { MarkerSearchClickLambda(marker, searchQuery) },
            )
        }
    }

    val bottomSheetState = action.bottomSheetState
    // A change to either key cancels the running camera effect and starts a new one.
    LaunchedEffect(bottomSheetState, searchFocused.value) {
        ConnectScreenCameraEffect(
            markerState,
            action,
            cameraPositionState,
            searchFocused,
            zoomState,
        )
    }

    // The callback is remembered against its inputs, so MapEffect receives the same instance
    // across recompositions.
    val easyMapAction = remember(action, updateSearchAction, searchFocused, searchAreaButtonShown) {
        RestoreScrollAction(action, updateSearchAction, searchFocused, searchAreaButtonShown)
    }
    // Because the key is Unit, this runs once while the composable stays in the composition.
    MapEffect(Unit, easyMapAction)
}
