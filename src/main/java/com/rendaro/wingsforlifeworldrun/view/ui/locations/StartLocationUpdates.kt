/*
 * Replaces the user's own position in the locations state with the given Android Location, turned
 * into a LatLng, under the state's mutex; the update is dropped while data is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.location.Location
import com.rendaro.wingsforlifeworldrun.domain.util.locationToLatLng
import kotlinx.coroutines.sync.withLock

internal suspend fun LocationsViewModel.startLocationUpdates(location: Location) {
    state.mutex.withLock {
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    myLocation = LocationsTabData.MyLocation(
                        latLng = location.locationToLatLng(),
                    )
                )
            )
        }
    }
}
