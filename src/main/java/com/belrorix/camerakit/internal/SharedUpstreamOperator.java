/*
 * Stateless operator factory, shared through INSTANCE with capacity Integer.MAX_VALUE, that wraps
 * an upstream Observable in a source built on SharedEmitterSubscriber.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class SharedUpstreamOperator implements OperatorFactory {
    public static final SharedUpstreamOperator INSTANCE = new SharedUpstreamOperator();
    public final int capacity;

    public SharedUpstreamOperator() {
        this.capacity = Integer.MAX_VALUE;
    }

    public final LensesDependenciesHolder apply(Observable observable) {
        Preconditions2.checkNotNull(observable, "upstream");
        // Each apply call makes its own subscriber list and reference, so separately wrapped
        // upstreams share no state.
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        AtomicReference atomicReference = new AtomicReference();
        return Observable.init(new SharedEmitterSubscriber(copyOnWriteArrayList, this, atomicReference, observable));
    }
}
