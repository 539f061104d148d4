/*
 * Triggers the next page load, then completes the given observer immediately without emitting any
 * values.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class LoadNextPageConsumer(
    private val loadNextPage: () -> Unit
) : ResultConsumer {
    override fun accept(observer: Subscriber2) {
        loadNextPage()
        observer.onComplete()
    }
}
