/*
 * One meetup search between center and edge, filled by meetupSearchRequest: distances in metres,
 * paces in seconds per kilometre, null when unfiltered.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.google.android.gms.maps.model.LatLng

data class MeetupSearchRequest(
    val showLoading: Boolean,
    val center: LatLng,
    val edge: LatLng,
    val distanceFrom: Int?,
    val distanceTo: Int?,
    val secondsPerKmFrom: Int?,
    val secondsPerKmTo: Int?,
    val defaultState: Boolean,
)
