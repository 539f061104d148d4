/*
 * Saves the location's latitude, longitude and altitude as the cached location, then sends
 * prerace; the cache write finishes before the send starts.
 */
package com.rendaro.wingsforlifeworldrun.data

import android.location.Location
import com.rendaro.wingsforlifeworldrun.data.shared.CachedLocation

suspend fun ApplicationRunningViewModel.updateLocationAndSendPrerace(location: Location) {
    val cachedLocation = CachedLocation(
        latitude = location.latitude,
        longitude = location.longitude,
        altitude = location.altitude
    )
    runConfigPreferences.setCachedLocation(cachedLocation)
    runEventManager.sendPrerace()
}
