package com.belrorix.camerakit.internal;

/** The link between a back-pressured stream and its subscriber: asks for more items, or cancels. */
public interface Subscription {
    void request(long count);

    void cancel();
}
