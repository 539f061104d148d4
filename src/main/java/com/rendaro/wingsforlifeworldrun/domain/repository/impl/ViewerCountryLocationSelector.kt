/*
 * Takes the location from the first geocoding result's geometry and converts its lat and lng into
 * a Maps LatLng. An empty results list, or a missing geometry or location, yields null instead.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.event.GeocodeResult

internal object ViewerCountryLocationSelector : (GeocodeResult) -> LatLng? {
    override fun invoke(result: GeocodeResult): LatLng? =
        result.results
            .firstOrNull()
            ?.geometry
            ?.location
            ?.let { googleLatLng ->
                LatLng(googleLatLng.lat, googleLatLng.lng)
            }
}
