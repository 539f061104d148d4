/*
 * Observer that forwards events to callbacks given at construction and is its own Disposable,
 * keeping the upstream Disposable in the AtomicReference it extends. onSubscribe keeps the
 * upstream only when DisposableHelper.setOnce returns true, then runs the subscribe callback,
 * which here is always Functions.EMPTY_CONSUMER. onError and onComplete first store DISPOSED, so
 * later onNext calls and terminal events find isDisposed true and are dropped or reported.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class LambdaDisposableObserver extends AtomicReference implements Observer, Disposable {
    public final Consumer3 onNextAction;
    public final Consumer3 onSubscribeAction;
    public final Consumer3 onErrorAction;
    public final IoAction onCompleteAction;

    public LambdaDisposableObserver(Consumer3 request, Consumer3 camera, IoAction camera2) {
        // Constructor arguments map in order to the onNext, onError and onComplete callbacks; the
        // parameter names do not follow the fields.
        onNextAction = request;
        onErrorAction = camera;
        onCompleteAction = camera2;
        onSubscribeAction = Functions.EMPTY_CONSUMER;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                disposable.dispose();
                onError(e);
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (!isDisposed()) {
            try {
                onNextAction.accept(obj);
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                ((Disposable) get()).dispose();
                onError(e);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorAction.accept(th);
            } catch (Throwable th2) {
                ErrorReporter.throwIfFatal(th2);
                // If the error callback itself throws, both errors are reported together as a
                // CompositeException, the original first.
                ErrorReporter.report(new CompositeException(Arrays.asList(new Throwable[]{th, th2})));
            }
        } else ErrorReporter.report(th);
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                ErrorReporter.report(th);
            }
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference) this);
    }

    @Override
    public final boolean isDisposed() {
        // Only the DISPOSED marker counts; a null reference before onSubscribe reads as not
        // disposed.
        return get() == DisposableHelper.DISPOSED;
    }
}
