/*
 * Handles choosing a run event by id: it stores the id, moves the camera without animation to the
 * selected item's location, and then notifies onEventSelected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.i0
import androidx.compose.runtime.k1
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.eventLocationToLatLng

class SelectRunEventAction(
    private val onEventSelected: (String) -> Unit,
    private val selectedEventId: i0<String?>,
    private val selectedRunEvent: k1<RunEventItem?>,
    private val cameraPositionState: CameraPositionState
) : (String) -> Unit {
    override fun invoke(eventId: String) {
        selectedEventId.setSelectedRunEventId(eventId)
        // The camera reads selectedRunEvent, not eventId. Any null along the chain (no item, no
        // location, no LatLng) skips the move, but onEventSelected still runs.
        selectedRunEvent
            .getSelectedRunEvent()
            ?.location
            ?.eventLocationToLatLng()
            ?.let { CameraUpdateFactory.newLatLng(it) }
            ?.let { cameraPositionState.move(it) }
        onEventSelected(eventId)
    }
}
