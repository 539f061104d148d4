/*
 * Puts an observer's subscription and terminal callbacks together with a queue's offer, isEmpty
 * and clear, disposal, and requestFusion.
 */
package com.belrorix.camerakit.internal;

/** What FuseableSubscriber have in common. */
public interface StreamObserver {
    void clear();

    void dispose();

    boolean isDisposed();

    boolean isEmpty();

    boolean offer(Object p0);

    void onComplete();

    void onError(Throwable p0);

    void onSubscribe(ResourceHandle p0);

    int requestFusion(int p0);
}
