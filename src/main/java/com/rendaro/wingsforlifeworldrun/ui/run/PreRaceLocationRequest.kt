/*
 * Starts the location-permission request and hands the dismiss callback to the result handler,
 * which calls it on denial.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

class PreRaceLocationRequest(private val fragment: PreRaceFragment, private val onDismiss: () -> Unit) : () -> Unit {

    override fun invoke() {
        fragment.requestLocationPermission(PreRaceLocationPermissionResult(fragment, onDismiss))
    }
}
