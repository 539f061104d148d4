/*
 * Wraps a run event as a map cluster marker at its location, carrying an icon and stacking order
 * but no title or snippet.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.eventLocationToLatLng

data class RunClusterItem(
    val item: RunEventItem,
    override val iconRes: Int,
    val zIndex: Float,
) : MapClusterItem(iconRes, zIndex) {
    /**
     * Throws when the event location is missing or converts to null.
     */
    override fun getPosition(): LatLng = item.location?.eventLocationToLatLng()!!
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = zIndex
}
