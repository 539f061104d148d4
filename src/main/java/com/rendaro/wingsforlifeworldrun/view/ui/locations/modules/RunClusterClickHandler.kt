/*
 * Handles a click on a run cluster item. It passes the event id to onEventSelected and runs
 * SelectionFeedback with the context. If the event's location converts to a LatLng, it launches a
 * coroutine that hands cameraPositionState.d an update centred on that point.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.c_2
import com.rendaro.wingsforlifeworldrun.view.ui.common.eventLocationToLatLng
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunClusterItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import util.SelectionFeedback

internal class RunClusterClickHandler(
    private val onEventSelected: Function1<String, Unit>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val cameraPositionState: c_2,
) : Function1<RunClusterItem, Unit> {
    override fun invoke(clusterItem: RunClusterItem) {
        val event = clusterItem.item
        // Selection and feedback run before the location check, so an event without coordinates is
        // still selected.
        onEventSelected.invoke(event.id)
        SelectionFeedback.perform(context)
        val location = event.location
        // A null location, or a null result from eventLocationToLatLng, skips the camera step
        // entirely.
        val latLng = if (location != null) eventLocationToLatLng(location) else null
        if (latLng != null) {
            scope.launch {
                cameraPositionState.d(CameraUpdateFactory.newLatLng(latLng))
            }
        }
    }
}
