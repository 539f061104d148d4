/*
 * Closes the given paginator each time run is called.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * Closes the given [PendingTracker].
 */
internal class PaginatorCloser(private val paginator: PendingTracker) : Runnable {
    override fun run() = paginator.close()
}
