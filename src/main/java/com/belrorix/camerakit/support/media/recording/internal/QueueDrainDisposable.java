/*
 * Presents a MediaCodecHandle's queue to a consumer, so poll, clear and isEmpty act directly on
 * the handle's queue, and tears the handle down on dispose. requestFusion sets the handle's
 * outputFused flag, and dispose later reads that flag to decide whether to clear the queue.
 * Disposal marks the handle disposed, runs its terminate action at most once, and drops the
 * downstream reference.
 */
package com.belrorix.camerakit.support.media.recording.internal;

import app.recording.MediaCodecHandle;

import java.util.concurrent.atomic.AtomicReference;

public final class QueueDrainDisposable extends BasicQueueDisposable {
    public final MediaCodecHandle source;

    public QueueDrainDisposable(MediaCodecHandle source) {
        this.source = source;
    }

    @Override
    public final int requestFusion() {
        // No argument is taken and 2 is always returned; the flag set here makes dispose leave the
        // queue uncleared.
        source.outputFused = true;
        return 2;
    }

    @Override
    public final void clear() {
        source.queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return source.queue.isEmpty();
    }

    @Override
    public final Object poll() {
        return source.queue.poll();
    }

    @Override
    public final void dispose() {
        // A handle that is already disposed returns at once, so repeated calls do nothing more.
        if (source.disposed) {
            return;
        }
        source.disposed = true;

        MediaCodecHandle source = this.source;
        Runnable r = (Runnable) source.onTerminate.get();
        if (r != null) {
            AtomicReference onTerminate = source.onTerminate;
            boolean cleared = true;
            // Clear the terminate action only while it is still the one read above.
            while (!onTerminate.compareAndSet(r, null)) {
                if (onTerminate.get() != r) {
                    cleared = false;
                    break;
                }
            }
            // Only the thread whose compareAndSet swapped the action to null runs it, so two
            // racing dispose calls cannot both run it.
            if (cleared) {
                r.run();
            }
        }

        this.source.downstream.lazySet(null);

        // getAndIncrement returns 0 only when wip was 0; only then is the queue cleared here, and
        // only if output is not fused. Otherwise wip is left raised and the queue is not touched.
        if (source.wip.getAndIncrement() == 0) {
            source.downstream.lazySet(null);
            if (!source.outputFused) source.queue.clear();
        }
    }
}
