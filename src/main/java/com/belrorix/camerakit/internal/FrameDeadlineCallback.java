package com.belrorix.camerakit.internal;

/**
 * Accumulates frame durations and marks the buffered slot for update once its deadline has been
 * reached, or once it is so late that the frame should be dropped.
 */
public final class FrameDeadlineCallback extends FrameTickCallback {

    public long accumulatedNanos;
    public final FramePacer owner;
    public final BufferSlot slot;

    public FrameDeadlineCallback(FramePacer owner, BufferSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void onFrame(long frameDurationNanos) {
        // This quick check runs without the lock and is repeated inside it.
        if (owner.state.error != null) {
            return;
        }

        SessionCloser cameraPreviewUpdateTaskRunner;
        synchronized (owner.lock) {
            // Check again when in the synchronized block, may have changed
            if (owner.state.error != null || slot.readable) {
                return;
            }

            accumulatedNanos += frameDurationNanos;
            // Only time past lastDeadlineNanos counts toward the shared total.
            if (accumulatedNanos <= owner.lastDeadlineNanos) {
                // Not enough time has passed yet
                return;
            }

            if (accumulatedNanos > owner.dropThresholdNanos) {
                // Frame is late enough to be dropped, mark it as ready to update
                slot.writable = true;
            } else {
                // The total grows by the overshoot. For example, a last deadline of 16 ms and 20
                // ms accumulated add 4 ms, and the deadline moves to 20 ms.
                long acc = owner.elapsedTotal.nanos.addAndGet(
                        accumulatedNanos - owner.lastDeadlineNanos
                );
                owner.lastDeadlineNanos = accumulatedNanos;
                if (acc > owner.frameIntervalNanos) {
                    // Frame is due, mark it as ready to update
                    slot.writable = true;
                }
            }

            // The task is chosen under owner.lock but runs after the lock is released.
            cameraPreviewUpdateTaskRunner = slot.writable ? (owner.updateTask(slot)) : null;
        }

        if (cameraPreviewUpdateTaskRunner != null) {
            cameraPreviewUpdateTaskRunner.run();
        }
    }

}
