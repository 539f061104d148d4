/*
 * Handles the location-permission result: a grant asks LocationHelper for a location, and a denial
 * runs the caller's dismiss callback instead.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import com.rendaro.wingsforlifeworldrun.util.LocationHelper

class PreRaceLocationPermissionResult(
    private val fragment: PreRaceFragment,
    private val onDismiss: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            // The picked location goes to PreRaceLocationSelected, which applies it to the
            // fragment's start and end locations.
            LocationHelper.requestLocation(
                fragment.requireContext(),
                fragment.runConfigPreferences,
                PreRaceLocationSelected(fragment)
            )
        } else {
            onDismiss()
        }
    }
}
