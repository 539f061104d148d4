/*
 * Observer that folds each upstream item into a running value with the accumulator and forwards
 * every new value downstream, much like a scan with a seed. onSubscribe must come first: it stores
 * the upstream handle, hands this object downstream as its disposable, and emits the seed. After
 * an error or completion, the done flag drops further items and sends late errors to ErrorReporter
 * instead of downstream.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class AccumulatingObserver<T, R> implements Observer, Disposable {
    public final Observer downstream;
    public final Accumulator<R, Object> accumulator;
    public Disposable upstream;
    public R value;
    public boolean done;

    public AccumulatingObserver(Observer downstream, Accumulator<R, Object> accumulator, R initialValue) {
        this.downstream = downstream;
        this.accumulator = accumulator;
        this.value = initialValue;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The handle is stored and the seed sent only when validate accepts d.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
            // the seed value is emitted before any upstream item
            downstream.onNext(value);
        }
    }

    @Override
    public void onNext(Object t) {
        if (done) {
            return;
        }

        R v = value;
        R u;
        try {
            u = accumulator.accumulate(v, t);
            Objects.requireNonNull(u, "The accumulator returned a null value");
        } catch (Throwable ex) {
            ErrorReporter.throwIfFatal(ex);
            upstream.dispose();
            onError(ex);
            return;
        }
        // Example: with seed 0, an adding accumulator and items 2 then 3, downstream receives 0,
        // 2, 5.
        value = u;
        downstream.onNext(u);
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            ErrorReporter.report(e);
            return;
        }
        done = true;
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
