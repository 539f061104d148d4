package com.belrorix.camerakit.internal;

/** The common base of BufferedSubscription2; each kind gives the members below. */
public abstract class AtomicIntegerBase {
    public abstract void cancel();

    public abstract void clear();

    public abstract boolean isEmpty();

    public abstract Object poll();

    public abstract void request(long p0);

    public abstract int requestFusion(int p0);
}
