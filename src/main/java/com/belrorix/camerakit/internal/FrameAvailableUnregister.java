/*
 * Closing this handle detaches one frame listener from an ArCoreFrameInput: pending frame work is
 * removed from its handler, the handler is dropped, and the listener reference is cleared.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicReference;

import common.Consumer;

public final class FrameAvailableUnregister implements Closeable {
    public final Consumer onFrameAvailable;
    public final ArCoreFrameInput owner;

    public FrameAvailableUnregister(ArCoreFrameInput arCoreFrameInput, Consumer consumer) {
        this.owner = arCoreFrameInput;
        this.onFrameAvailable = consumer;
    }

    @Override
    public final void close() {
        ArCoreFrameInput arCoreFrameInput = this.owner;
        Preconditions2.checkNotNull(arCoreFrameInput, "this$0");
        Consumer consumer = this.onFrameAvailable;
        Preconditions2.checkNotNull(consumer, "$onFrameAvailable");
        Handler handler = arCoreFrameInput.handler;
        // The pending frameRunnable is removed before the handler is nulled; once the field is
        // null, this object has no way to reach that handler again.
        if (handler != null) {
            handler.removeCallbacks(arCoreFrameInput.frameRunnable);
        }
        // Assigned even when it is already null, so a second close only repeats the null checks.
        arCoreFrameInput.handler = null;
        AtomicReference atomicReference = arCoreFrameInput.frameListener;
        // Clears the listener only while it is still the registered one.
        while (!atomicReference.compareAndSet(consumer, null) && atomicReference.get() == consumer) {
        }
    }
}
