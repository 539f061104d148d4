/*
 * Builder and Disposable for a state connection. It holds the lens dependencies, a consumer, an
 * upstream observable and a DisposableReference, and build passes itself to a new
 * StateConnectable. dispose disposes the held reference and clears the consumer, so nothing is
 * delivered to it afterward.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

import common.Consumer;

public final class StateConnectorBuilder implements Buildable, Disposable {

    public final LensesDependencies dependencies;
    /**
     * Held in an AtomicReference so dispose can clear it with a single atomic set.
     */
    public final AtomicReference consumer;
    public Observable upstream;
    public final DisposableReference disposable;

    public StateConnectorBuilder(LensesDependencies lensesDependencies, Consumer consumer) {
        Preconditions2.checkNotNull(consumer, "consumer");
        this.dependencies = lensesDependencies;
        this.consumer = new AtomicReference(consumer);
        // Uses EmptyResult.INSTANCE until observe supplies a real source, so build before observe
        // still has a non-null upstream.
        this.upstream = EmptyResult.INSTANCE;
        this.disposable = new DisposableReference();
    }

    @Override // com.belrorix.camerakit.internal.Buildable
    public final Builder observe(ObserverWrapper observerWrapper) {
        this.upstream = observerWrapper;
        return this;
    }

    @Override // com.belrorix.camerakit.internal.Buildable
    public final Object build() {
        return new StateConnectable(this);
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this.disposable.reference);
        this.consumer.set(null);
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final boolean isDisposed() {
        // Reports state from the DisposableReference only; clearing the consumer does not affect
        // it.
        return DisposableHelper.isDisposed((Disposable) this.disposable.reference.get());
    }
}
