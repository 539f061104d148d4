package com.belrorix.camerakit.internal;

/** The common base of ObservableIterableSource; each kind gives the members below. */
public abstract class QueueDisposableBase {
    public abstract void cancel();

    public abstract void clear();

    public abstract boolean isCancelled();

    public abstract boolean isEmpty();

    public abstract Object poll();

    public abstract int requestFusion(int p0);
}
