package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * Increments the pending count, keeps the peak count up to date and publishes the result.
 */
internal class CounterUpdateTask(val owner: PendingTracker) : Runnable {
    override fun run() {
        // Does nothing once the tracker is closed or has no handle.
        if (!owner.closed.get() && owner.handle.get() != null) {
            val pending = owner.pending
            val incremented = pending.incrementAndGet()
            val max = owner.maxPending.get()
            // With max 5 and pending 5, the increment gives 6, then pending is reset to 5.
            if (incremented > max) {
                // Clamp to the maximum
                pending.getAndSet(max)
            }
            if (pending.get() > owner.peakPending.get()) {
                // Track the highest value seen
                owner.peakPending.getAndSet(pending.get())
            }
            owner.publish()
        }
    }
}
