/*
 * Observer that first waits for a single value, maps it to an EventQueue, and then subscribes
 * itself to that queue and relays its events downstream. The AtomicReference it extends holds the
 * current Disposable: first the single's, then the inner source's, through replace.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSubscriber2
    extends AtomicReference
    implements Observer, SingleObserver, Disposable {

    public final Observer downstream;
    public final Mapper mapper;

    public FlatMapSubscriber2(Observer downstream, Mapper mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference) this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public final void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    /**
     * A mapper that throws, or that returns null, ends the stream with onError and no
     * subscription. Fatal errors are rethrown before that.
     */
    @Override
    public final void onSuccess(Object value) {
        EventQueue source;
        try {
            Object mapped = mapper.apply(value);
            Objects.requireNonNull(mapped, "The mapper returned a null Publisher");
            source = (EventQueue) mapped;
        } catch (Throwable e) {
            ErrorReporter.throwIfFatal(e);
            downstream.onError(e);
            return;
        }

        // Skips subscribing if the subscriber was disposed while the mapper ran.
        if (!DisposableHelper.isDisposed((Disposable) get())) {
            source.subscribe(this);
        }
    }

    @Override
    public final void onSubscribe(Disposable subscription) {
        DisposableHelper.replace((AtomicReference) this, subscription);
    }

    @Override
    public final void onNext(Object value) {
        downstream.onNext(value);
    }
}
