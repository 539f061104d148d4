/*
 * Handles a tap on a meetup cluster item. It reports the meetup id, passes the context to
 * ContextUtils.onItemSelected, and then pans the camera to the meetup's meeting point. The pan
 * runs as a coroutine on the given scope, so it finishes after invoke has returned.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MeetupClusterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.ContextUtils

class MeetupClusterSelectListener(
    private val onMeetupSelected: (String) -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState
) : (MeetupClusterItem) -> Unit {

    override fun invoke(clusterItem: MeetupClusterItem) {
        val meetup = clusterItem.item
        val id = meetup.id
        // The selection callback and ContextUtils run before the null check, so they fire even for
        // meetups that have no meeting point.
        onMeetupSelected(id)
        ContextUtils.onItemSelected(context)
        // If there is no meeting point, only the camera move is skipped.
        val meetingPoint = meetup.meetingPoint ?: return
        val current = LatLng(meetingPoint.latitude, meetingPoint.longitude)
        scope.launch {
            // newLatLng only recenters the camera and keeps the current zoom, tilt and bearing.
            val update: CameraUpdate = CameraUpdateFactory.newLatLng(current)
            cameraPositionState.animate(update)
        }
    }

}
