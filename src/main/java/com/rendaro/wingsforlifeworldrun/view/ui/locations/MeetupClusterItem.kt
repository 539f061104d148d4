/*
 * Wraps a meetup as a map cluster marker at its meeting point, carrying an icon and stacking order
 * but no title or snippet.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.meetingPointToLatLng

data class MeetupClusterItem(
    val item: MeetupItem,
    override val iconRes: Int,
    val zIndex: Float,
) : MapClusterItem(iconRes, zIndex) {
    /**
     * Throws when the meeting point is missing or converts to null.
     */
    override fun getPosition(): LatLng = item.meetingPoint?.meetingPointToLatLng()!!
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = zIndex
}
