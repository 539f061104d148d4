/*
 * Copies latitude, longitude and altitude from a Location into a CachedLocation and saves it
 * through the preferences, suspending until setCachedLocation returns.
 */
package com.rendaro.wingsforlifeworldrun.util

import android.location.Location
import com.rendaro.wingsforlifeworldrun.data.shared.CachedLocation
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences

suspend fun storeMyLocation(preferences: RunConfigPreferences, myLocation: Location) {
    val newLocation = CachedLocation(
        myLocation.latitude,
        myLocation.longitude,
        myLocation.altitude
    )

    preferences.setCachedLocation(newLocation)
}
