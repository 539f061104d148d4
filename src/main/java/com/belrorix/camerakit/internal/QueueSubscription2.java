package com.belrorix.camerakit.internal;

/** The common base of BufferedSubscriber; each kind gives the members below. */
public abstract class QueueSubscription2 {
    public abstract void cancel();

    public abstract void clear();

    public abstract boolean isEmpty();

    public abstract void onComplete();

    public abstract void onError(Throwable p0);

    public abstract void onNext(Object p0);

    public abstract void onSubscribe(Subscription p0);

    public abstract Object poll();

    public abstract void request(long p0);

    public abstract int requestFusion(int p0);
}
