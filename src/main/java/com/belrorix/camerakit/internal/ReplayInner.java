/*
 * A disposable per-observer handle for a ReplayCollector that holds its observer and a ReplayNode.
 * Disposing it once unregisters it from the parent and drops the node reference.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;

public final class ReplayInner extends AtomicInteger implements Disposable {
    public final Observer observer;
    public final ReplayCollector parent;
    public ReplayNode task;
    public volatile boolean cancelled;

    public ReplayInner(ReplayCollector replayCollector, Observer observer) {
        this.parent = replayCollector;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // The cancelled check makes repeated dispose calls do nothing after the first.
        if (!this.cancelled) {
            this.cancelled = true;
            this.parent.remove(this);
            // Dropping the node reference stops this handle from holding it after unregistering.
            this.task = null;
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.cancelled;
    }
}
