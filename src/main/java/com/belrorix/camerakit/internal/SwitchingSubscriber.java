/*
 * Observer that passes upstream items to a downstream observer, guarding each emission with its
 * own AtomicInteger counter. On completion it sends the value 0 to a serialized subject. Errors
 * dispose the inner observer and go through SerializedErrorHelper with the shared termination
 * state. dispose releases both the upstream and the inner observer.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchingSubscriber extends AtomicInteger implements EventObserver, Disposable {
    public final EventObserver downstream;
    public final AtomicInteger wip;
    public final TerminationState terminationState;
    public final SerializedSubject serialized;
    public final InnerObserver innerObserver;
    public final AtomicReference upstream;

    public final EventQueue queue;

    public volatile boolean done;

    @Override
    public final void onSubscribe(Disposable s) {
        // setOnce accepts only the first upstream disposable for this reference.
        DisposableHelper.setOnce(upstream, s);
    }

    @Override
    public final void onNext(Object t) {
        // Emits only when the counter is 0 and this thread wins the change to 1, so an item
        // arriving during another emission is dropped. If the counter is still nonzero after the
        // decrement, something raised it during the emission, and the termination state is
        // delivered downstream.
        if (get() == 0 && compareAndSet(0, 1)) {
            downstream.onNext(t);
            if (decrementAndGet() != 0) {
                terminationState.terminate(downstream);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        DisposableHelper.dispose(innerObserver);
        SerializedErrorHelper.signalError(downstream, t, this, terminationState);
    }

    @Override
    public final void onComplete() {
        // The upstream reference is replaced with null before 0 is passed to the serialized
        // subject.
        DisposableHelper.replace(upstream, null);
        done = false;
        serialized.onNext(Integer.valueOf(0));
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
        DisposableHelper.dispose(innerObserver);
    }

    @Override
    public final boolean isDisposed() {
        // Disposal is judged by the upstream reference alone, not by the inner observer.
        return DisposableHelper.isDisposed((Disposable) upstream.get());
    }

    public SwitchingSubscriber(EventObserver downstream, SerializedSubject serialized, EventQueue queue) {
        this.downstream = downstream;
        this.serialized = serialized;
        this.queue = queue;
        this.wip = new AtomicInteger();
        this.terminationState = new TerminationState();
        this.innerObserver = new InnerObserver(this);
        this.upstream = new AtomicReference();
    }
}
