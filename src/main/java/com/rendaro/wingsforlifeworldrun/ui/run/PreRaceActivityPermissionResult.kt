/*
 * Handles the activity-permission result: a denial calls onPermissionDenied, and in both cases a
 * background-location request follows, sharing the same state.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import k0.b0_2

class PreRaceActivityPermissionResult(private val fragment: PreRaceFragment, private val state: b0_2<Boolean>) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (!granted) fragment.onPermissionDenied()

        fragment.requestBackgroundLocationPermission(
            PreRaceBackgroundPermissionResult(fragment, state)
        )
    }
}
