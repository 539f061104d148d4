package com.belrorix.camerakit.support.gms.location

import java.io.Closeable

/**
 * [Closeable] that closes both the permission request and the location updates subscription.
 */
internal class LocationSubscription(
    private val permissionRequest: Closeable,
    private val locationUpdates: Closeable
) : Closeable {
    /**
     * Cancels the permission request before removing location updates.
     */
    override fun close() {
        permissionRequest.close()
        locationUpdates.close()
    }
}
