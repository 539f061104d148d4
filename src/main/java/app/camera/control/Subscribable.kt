package app.camera.control

import java.io.Closeable

/**
 * Subscribable registers a callback to produce an output of [T].
 *
 * Returns a closeable to manage subscription lifecycle.
 */
interface Subscribable<T> {
    /**
     * Closing the returned Closeable ends this callback's subscription.
     */
    fun subscribe(callback: (T) -> Unit): Closeable
}
