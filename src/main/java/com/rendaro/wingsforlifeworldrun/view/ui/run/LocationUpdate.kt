/*
 * Pairs a map position with whether the camera should center on it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run

import com.google.android.gms.maps.model.LatLng

data class LocationUpdate(
    val latLng: LatLng,
    val shouldCenterCamera: Boolean
)
