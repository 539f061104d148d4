package com.belrorix.camerakit.support.gms.location

import android.location.Location
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import common.Consumer

/**
 * Implementation of the [LocationCallback] that forwards incoming [Location] updates to the given
 * [Consumer].
 */
internal class ConsumerLocationCallback(private val consumer: Consumer<in Location>) :
    LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // Only the latest location in a result is forwarded; a result without one is dropped.
        result.lastLocation?.let(consumer::accept)
    }

    /**
     * Availability changes are ignored.
     */
    override fun onLocationAvailability(availability: LocationAvailability) = Unit
}
