/*
 * Hands each dispatched slot's pending queue the single callback fixed at construction, so every
 * dispatch enqueues that same target.
 */
package com.belrorix.camerakit.internal;

public final class ActionDispatcher implements SingleObserver {

    public final Target callback;

    public ActionDispatcher(Target callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatch(BufferSlot slot) {
        slot.pending.enqueue(callback);
    }
}
