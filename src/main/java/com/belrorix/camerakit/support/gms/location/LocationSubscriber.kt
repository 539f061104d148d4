/*
 * Turns a tracking request into GMS location updates. It asks for fine and coarse location
 * permission on the weakly held Context, and once either is granted it requests high-accuracy
 * updates, delivered to the emitter on the main looper. The returned LocationSubscription closes
 * the permission request and removes the callback.
 */
package com.belrorix.camerakit.support.gms.location

import android.Manifest
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.belrorix.camerakit.TrackingProvider
import com.belrorix.camerakit.TrackingProvider.LocationTrackingSource.TrackingRequirements
import com.belrorix.camerakit.internal.NoOpCloseable
import common.Consumer
import java.io.Closeable

internal class LocationSubscriber(
    private val source: GmsLocationProcessorSource
) : TrackingProvider.LocationTrackingSource {
    /**
     * Example: an updateInterval of 2 in SECONDS becomes 2000 ms, used as both the desired and the
     * minimum interval, so updates arrive no more often than every 2 s.
     */
    override fun createSource(
        requirements: TrackingRequirements,
        emitter: Consumer<Location>
    ): LocationSubscription {
        val callback = ConsumerLocationCallback(emitter)
        val client = source.client
        // Checking isInitialized means that closing never creates a client, so closing cannot
        // throw when updates were never requested.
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

                    // High accuracy, with updates at the device interval and none more often.
                    val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, deviceIntervalMs)
                        .setMinUpdateIntervalMillis(deviceIntervalMs)
                        .build()

                    // The first read of client.value builds the client from the Context through
                    // clientFactory.
                    client.value.requestLocationUpdates(request, callback, context.mainLooper)
                }
            }

            LocationSubscription(permissionRequest, locationUnsubscribe)
        }

        // When the Context is gone, no permission is requested, and closing only runs the removal
        // step, which does nothing unless the client was already created.
        return locationSubscription ?: LocationSubscription(NoOpCloseable(), locationUnsubscribe)
    }
}
