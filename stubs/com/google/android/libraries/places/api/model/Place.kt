// Stand-in for the Places SDK's place (the service can't be had here): the fields the app asks for; a field
// not asked for is null.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class Place(
    val id: String?,
    val displayName: String?,
    val location: LatLng?,
    val viewport: LatLngBounds? = null,
) {
    /** A field of a place that a request asks for, by its name in the service's field mask. */
    enum class Field(val mask: String) { ID("id"), DISPLAY_NAME("displayName"), LOCATION("location") }
}
