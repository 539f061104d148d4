/*
 * Last step of the location-request chain, where LocationHelper applies the received coordinates
 * to the fragment's start and end locations.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.util.LocationHelper

class PreRaceLocationSelected(private val fragment: PreRaceFragment) : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        LocationHelper.updateLocation(
            fragment.startLocation,
            fragment.endLocation,
            latLng
        )
    }
}
