/*
 * Forwards items and completion to a downstream observer. On the first error it reads a fallback
 * EventQueue from a ConstantValue and subscribes itself to it, so the fallback's items keep
 * flowing through onNext. Errors from the fallback itself go straight downstream.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class FallbackObserver2 implements Observer {

    public final DisposableSlot resource;
    public final Observer downstream;
    public final ConstantValue fallback;
    public boolean done;
    public boolean complete;

    public FallbackObserver2(Observer downstream, ConstantValue fallback) {
        this.downstream = downstream;
        this.fallback = fallback;
        this.resource = new DisposableSlot();
    }

    @Override
    public final void onNext(Object value) {
        if (complete) {
            return;
        }
        downstream.onNext(value);
    }

    @Override
    public final void onError(Throwable t) {
        boolean done = this.done;
        Observer downstream = this.downstream;
        // A second error can only come from the fallback source, so it goes downstream; once
        // completed, it goes to ErrorReporter instead.
        if (done) {
            if (this.complete) {
                ErrorReporter.report(t);
                return;
            }

            downstream.onError(t);
            return;
        }

        // Set before the fallback is read, so an error from the fallback source is not answered
        // with another fallback.
        this.done = true;

        EventQueue next;
        try {
            next = (EventQueue) this.fallback.value;

        } catch (Throwable error) {
            // If reading the fallback fails, that failure and the original error reach the
            // downstream together as a CompositeException.
            ErrorReporter.throwIfFatal(error);
            CompositeException composite = new CompositeException(Arrays.asList(t, error));
            downstream.onError(composite);
            return;
        }

        if (next == null) {
            // A null fallback becomes a NullPointerException whose cause is the original error.
            NullPointerException npe = new NullPointerException("Observable is null");
            npe.initCause(t);
            downstream.onError(npe);
        } else {
            // Resubscribing this same observer hands the fallback's disposable to onSubscribe,
            // which replaces the one held in resource.
            next.subscribe(this);
        }
    }


    @Override
    public final void onComplete() {
        if (complete) {
            return;
        }
        complete = true;
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableSlot resource = this.resource;
        resource.getClass();
        DisposableHelper.replace(resource, disposable);
    }
}
