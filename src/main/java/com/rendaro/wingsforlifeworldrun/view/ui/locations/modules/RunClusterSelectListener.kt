/*
 * Handles a tap on a run cluster item. It reports the run id, passes the context to
 * ContextUtils.onItemSelected, and then animates the camera to the run's location, converted with
 * eventLocationToLatLng. The animation is launched on the given scope and does not block the
 * caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import com.rendaro.wingsforlifeworldrun.view.ui.common.eventLocationToLatLng
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunClusterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.ContextUtils

class RunClusterSelectListener(
    private val onRunSelected: (String) -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState
) : (RunClusterItem) -> Unit {

    override fun invoke(clusterItem: RunClusterItem) {
        val run = clusterItem.item
        val id = run.id
        // These two steps happen first, so a run whose location can't be turned into a LatLng is
        // still selected.
        onRunSelected(id)
        ContextUtils.onItemSelected(context)
        // If location is null, or the conversion chain yields null, the method returns here
        // without moving the camera.
        val latLng = run.location ?.let { eventLocationToLatLng(it) } ?: return
        scope.launch {
            // Only the target changes, so the user's zoom level is preserved.
            val update: CameraUpdate = CameraUpdateFactory.newLatLng(latLng)
            cameraPositionState.animate(update)
        }
    }

}
