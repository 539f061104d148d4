/*
 * Observer that pairs each upstream item with the value currently held by this AtomicReference,
 * using the combiner, and forwards non-null results to the serialized downstream. The main
 * subscription is kept in upstream and a second one in other. Completion or error from upstream
 * disposes other before signalling downstream, while dispose() releases both.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class CombineLatestSubscriber extends AtomicReference implements Observer, Disposable {

    public final SerialObserver downstream;

    public final Accumulator combiner;

    public final AtomicReference upstream = new AtomicReference();
    public final AtomicReference other = new AtomicReference();

    public CombineLatestSubscriber(SerialObserver observer, Accumulator accumulator) {
        this.downstream = observer;
        this.combiner = accumulator;
    }

    @Override
    public final void onError(Throwable th) {
        DisposableHelper.dispose(this.other);
        this.downstream.onError(th);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this.upstream, disposable);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
        DisposableHelper.dispose(this.other);
    }

    @Override
    public final void onComplete() {
        DisposableHelper.dispose(this.other);
        this.downstream.onComplete();
    }

    @Override
    public final void onNext(Object obj) {
        SerialObserver observer = this.downstream;
        // While no value is held, get() returns null and the item is dropped without any signal.
        Object obj2 = get();
        if (obj2 != null) {
            Object combined;
            try {
                combined = this.combiner.accumulate(obj, obj2);
                // A null result throws here and is routed to onError below, like any other
                // combiner failure.
                Objects.requireNonNull(combined, "The combiner returned a null value");
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                DisposableHelper.dispose(this.upstream);
                DisposableHelper.dispose(this.other);
                observer.onError(th);
                return;
            }
            // This call sits outside the try, so an exception thrown downstream is not treated as
            // a combiner failure.
            observer.onNext(combined);
        }
    }

    @Override
    public final boolean isDisposed() {
        // Reports only the state of the upstream subscription, not of other.
        return DisposableHelper.isDisposed((Disposable) this.upstream.get());
    }
}
