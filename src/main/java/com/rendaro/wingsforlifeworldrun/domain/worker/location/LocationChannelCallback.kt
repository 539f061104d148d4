/*
 * Forwards the last location of each location result into a producer channel. Subclasses can
 * override onLocation to filter or redirect locations, while onLocationResult stays fixed.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

open class LocationChannelCallback(
    protected val producerScope: ProducerScope<Location>
) : LocationCallback() {
    final override fun onLocationResult(locationResult: LocationResult) {
        // Results without a last location are dropped silently.
        locationResult.lastLocation?.let {
            onLocation(it)
        }
    }
    open fun onLocation(location: Location) {
        // trySend never suspends, so a location is lost if the channel is closed or cannot accept
        // it.
        producerScope.trySend(location)
    }
    /**
     * No-op by default; subclasses override it to stop their own background work.
     */
    open fun onCancel() {}
}
