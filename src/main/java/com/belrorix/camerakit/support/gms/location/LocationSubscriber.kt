package com.belrorix.camerakit.support.gms.location

import android.Manifest
import com.google.android.gms.common.internal.m_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.n_2
import android.os.WorkSource
import com.belrorix.camerakit.TrackingProvider
import com.belrorix.camerakit.TrackingProvider.LocationTrackingSource.TrackingRequirements
import com.belrorix.camerakit.internal.LocationForwarder
import com.belrorix.camerakit.internal.NoOpCloseable
import java.io.Closeable

internal class LocationSubscriber(
    private val source: GmsLocationProcessorSource
) : TrackingProvider.LocationTrackingSource {
    /**
     * Closing the returned subscription cancels the permission request and removes any location
     * updates.
     */
    override fun createSource(
        requirements: TrackingRequirements,
        emitter: LocationForwarder
    ): LocationSubscription {
        val callback = ConsumerLocationCallback(emitter)
        val client = source.client
        // Skipped when the client was never created, so closing never forces the lazy client or
        // throws for a collected Context.
        val locationUnsubscribe = Closeable {
            if (client.isInitialized()) {
                client.value.removeLocationUpdates(callback)
            }
        }

        // The provided Context is only weakly referenced and may already be gone
        val locationSubscription = source.contextRef.get()?.let { context ->
            val permissionRequest = source.permissionRequester(
                context,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).toSet()
            ) { result ->
                if (result[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                    result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
                ) {
                    // Convert from the generic update interval to the GMS
                    // interval (in milliseconds)
                    val deviceIntervalMs = requirements.updateIntervalTimeUnit.toMillis(
                        requirements.updateInterval
                    )

                    // The GMS Location API uses LocationRequest objects to tweak the frequency/power
                    // tradeoff as well as accuracy.
                    // Default request: balanced power accuracy (102), 60 minute interval, 10 minute fastest interval
                    val request = LocationRequest(
                        102, 3600000L, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE,
                        Int.MAX_VALUE, 0.0f, true, 3600000L, 0, 0, false, WorkSource(), null
                    )
                    // Set the update interval received from the device
                    m_2.a("intervalMillis must be greater than or equal to 0", deviceIntervalMs >= 0L)
                    // The default request has b 3600000 and c 600000, so 3600000 / 6 = 600000 and
                    // this holds.
                    if (request.c == request.b / 6L) {
                        request.c = deviceIntervalMs / 6L
                    }
                    // i also starts at 3600000, equal to b, so it takes the device interval too.
                    if (request.i == request.b) {
                        request.i = deviceIntervalMs
                    }
                    // For example, an interval of 5 seconds gives 5000 ms here.
                    request.b = deviceIntervalMs
                    m_2.c(deviceIntervalMs >= 0L, "illegal fastest interval: %d", deviceIntervalMs)
                    request.c = deviceIntervalMs
                    // Switch to high accuracy priority (100)
                    n_2.a(100)
                    request.a = 100

                    // Reached only when fine or coarse location is granted; updates arrive on the
                    // Context's main looper.
                    client.value.requestLocationUpdates(request, callback, context.mainLooper)
                }
            }

            LocationSubscription(permissionRequest, locationUnsubscribe)
        }

        // With the Context already collected, no permission is requested and updates never start.
        return locationSubscription ?: LocationSubscription(NoOpCloseable(), locationUnsubscribe)
    }
}
