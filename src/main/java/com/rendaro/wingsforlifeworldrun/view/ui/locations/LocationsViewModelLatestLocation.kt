/*
 * Picks a map position from the race state source, preferring the live location over the cached
 * one, and stores it with a camera-centering effect while holding the state's mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.domain.util.cachedLocationToLatLng
import com.rendaro.wingsforlifeworldrun.domain.util.locationToLatLng
import kotlinx.coroutines.sync.withLock

/**
 * Resolves the latest location, falling back to the cached one, and asks the map to center on it
 */
internal suspend fun LocationsViewModel.updateLatestLocation() {
    // With neither location available, it returns before locking and leaves state unchanged.
    val location = raceStateSource.startRace()?.locationToLatLng()
        ?: raceStateSource.stopRace()?.cachedLocationToLatLng()
        ?: return

    val stateProperty = this::state
    stateProperty.get().mutex.withLock {
        // State is read again inside the lock, so edits made by other mutex holders are kept.
        val data = stateProperty.get().data
        if (data != null) {
            stateProperty.set(
                stateProperty.get().copy(
                    data = data.copy(
                        myLocation = LocationsTabData.MyLocation(location),
                        locationsAction = LocationsEffect.CenterMapCamera
                    )
                )
            )
        }
    }
}
