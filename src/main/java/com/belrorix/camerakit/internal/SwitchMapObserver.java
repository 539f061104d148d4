/*
 * Each upstream item increments index and disposes the inner observer of the previous item. A
 * SingleEmissionSubscriber is then subscribed to the source the mapper returns for the new item.
 * current holds the newest inner observer and is shared by onNext, the terminal paths and dispose.
 * The class is its own Disposable toward downstream, so cancelling from downstream disposes
 * upstream and the current inner observer.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Debounces by a selector: each item waits until the source the mapper gives for it emits or
 * completes, and is dropped when a newer item arrives first; completion first hands on the item
 * still waiting.
 */
public final class SwitchMapObserver implements Observer, Disposable {
    public final Observer downstream;
    public final Mapper mapper;
    public Disposable upstream;
    /**
     * Counts items seen; each new inner observer receives this value together with its item.
     */
    public volatile long index;
    /**
     * Set only by onComplete; later items and a second completion are ignored.
     */
    public boolean done;

    public SwitchMapObserver(Observer downstreamObserver, Mapper mapper) {
        this.downstream = downstreamObserver;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    public final AtomicReference current = new AtomicReference<>();

    @Override
    public void onNext(Object o) {
        if (done) {
            return;
        }
        // The read-then-write increment is not atomic, which relies on onNext calls arriving one
        // at a time as the Observer contract requires.
        final long index = this.index + 1;
        this.index = index;
        Disposable observer = (Disposable) current.get();
        if (observer != null) {
            observer.dispose();
        }
        EventQueue observableSource;
        try {
            Object source = mapper.apply(o);
            Objects.requireNonNull(source, "The ObservableSource supplied is null");
            observableSource = (EventQueue) source;
        }
        catch (final Throwable e) {
            // A mapper failure disposes both upstream and the current inner observer before the
            // error is reported.
            ErrorReporter.throwIfFatal(e);
            this.upstream.dispose();
            DisposableHelper.dispose(current);
            downstream.onError(e);
            return;
        }

        SingleEmissionSubscriber innerObserver = new SingleEmissionSubscriber(SwitchMapObserver.this, index, o);
        for (;;) {
            // The swap is a compare-and-set from the value read earlier. If another thread has
            // changed current in the meantime, for example by disposing it, the loop exits without
            // subscribing the new inner observer.
            if (current.compareAndSet(observer, innerObserver)) {
                observableSource.subscribe(innerObserver);
                break;
            }
            if (current.get() != observer) {
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        DisposableHelper.dispose(current);
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        Disposable inner = (Disposable) current.get();
        // If current has already been disposed, completion is not forwarded at all.
        if (inner != DisposableHelper.DISPOSED) {
            SingleEmissionSubscriber innerObserver = (SingleEmissionSubscriber) inner;
            if (innerObserver != null) {
                // The item still waiting is delivered before completion, so the last value is not
                // lost.
                innerObserver.emitOnce();
            }
            DisposableHelper.dispose(current);
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
        DisposableHelper.dispose(current);
    }

    @Override
    public boolean isDisposed() {
        // Reflects only the upstream state.
        return upstream.isDisposed();
    }
}
