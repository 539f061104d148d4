/*
 * Connects a ConnectableState lazily. getSubscriber subscribes to the state's source once,
 * observed on the configured scheduler and feeding a StateConsumer, then returns the state's
 * shared disposable holder. getObservable converts this object through CompletableHelper.
 */
package com.belrorix.camerakit.internal;

public final class StateConnectable implements GetObservable {
    public final ConnectableState state;

    public StateConnectable(ConnectableState state) {
        this.state = state;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        ConnectableState state = this.state;
        // Subscribe to the source only when no active subscription is held yet.
        if (!DisposableHelper.isActive((Disposable) state.disposable.reference.get())) {
            // Errors go to Functions.ERROR_CONSUMER and completion goes to an empty action, so
            // only emitted values reach StateConsumer.
            Disposable subscription = state.source.observeOn(state.config.scheduler).subscribe(new StateConsumer(state), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);
            // Once the subscription is stored, later calls find it active and skip subscribing
            // again.
            DisposableHelper.set(state.disposable.reference, subscription);
        }
        return state.disposable;
    }
}
