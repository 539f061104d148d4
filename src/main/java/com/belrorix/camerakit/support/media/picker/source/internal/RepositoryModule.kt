/*
 * On subscription, records the subscription in the PendingTracker, attaches a callback that closes
 * the tracker, and starts loading with refresh.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class RepositoryModule(
    private val pendingTracker: PendingTracker
) : SubscribeCallback {

    override fun onSubscribe(subscription: Subscription2) {
        // compareAndSet from null adopts only the first subscription; later ones are ignored, so
        // attach and refresh run once per tracker.
        if (pendingTracker.subscription.compareAndSet(null, subscription)) {
            DisposableCloser.attach(subscription, SignupStatus {
                pendingTracker.close()
            })
            pendingTracker.refresh()
        }
    }
}
