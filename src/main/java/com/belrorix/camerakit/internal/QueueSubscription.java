package com.belrorix.camerakit.internal;

/**
 * A subscription that is also the queue its items are pulled from, once the subscriber has agreed
 * on a fusion mode.
 */
public interface QueueSubscription extends Subscription {
    int requestFusion(int mode);

    Object poll() throws Throwable;

    boolean offer(Object value);

    boolean isEmpty();

    void clear();
}
