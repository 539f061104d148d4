/*
 * startTracking hands over a LocationTrackingSource. Its createSource receives an update interval
 * with its TimeUnit and a Consumer that takes each Location, and it returns a Closeable.
 */
package com.belrorix.camerakit

import android.location.Location
import common.Consumer
import v8.Processor
import java.io.Closeable
import java.util.concurrent.TimeUnit

interface TrackingProvider : Processor {

    fun startTracking(startRequest: LocationTrackingSource): Closeable

    interface LocationTrackingSource {

        data class TrackingRequirements(
            val updateInterval: Long,
            val updateIntervalTimeUnit: TimeUnit
        )

        fun createSource(
            trackingRequirements: TrackingRequirements,
            forwarder: Consumer<Location>
        ): Closeable
    }
}
