/*
 * Supplies a TrackingProvider with location updates from Google Play services. attach gives the
 * processor a LocationSubscriber, which reads this source's weak Context reference, its lazily
 * built client and its permission requester. Both the client factory and the permission requester
 * can be replaced through the constructor.
 */
package com.belrorix.camerakit.support.gms.location

import android.content.Context
import com.belrorix.camerakit.support.permissions.DefaultPermissionRequester
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.belrorix.camerakit.TrackingProvider
import v8.ImageProcessorSource
import java.io.Closeable
import java.lang.ref.WeakReference

/**
 * [ImageProcessorSource] for a [TrackingProvider] that uses Google Play Service's Fused Location Provider API
 * [FusedLocationProviderClient] to track location updates.
 *
 * Uses the [Context] reference to get a hold of the [FusedLocationProviderClient]
 */
public class GmsLocationProcessorSource(
    context: Context,
    internal val clientFactory: (Context) -> FusedLocationProviderClient = DefaultClientFactory,
    internal val permissionRequester: (Context, Set<String>, (Map<String, Boolean>) -> Unit) -> Closeable = DefaultPermissionRequester
) : ImageProcessorSource<TrackingProvider> {
    internal val contextRef = WeakReference(context)
    /**
     * The client is created on the first read of value. That read throws IllegalStateException if
     * the Context has already been collected, and because Kotlin's lazy does not cache a failure,
     * a later read tries again.
     */
    internal val client = lazy {
        contextRef.get()?.let(clientFactory)
            ?: throw IllegalStateException("Unexpected null reference to the provided Context")
    }

    override fun attach(processor: TrackingProvider): Closeable = processor.startTracking(LocationSubscriber(this))

    private object DefaultClientFactory : (Context) -> FusedLocationProviderClient {
        override fun invoke(context: Context): FusedLocationProviderClient {
            return LocationServices.getFusedLocationProviderClient(context)
        }
    }
}
