/*
 * An abstract observer of a completion-style source that holds its upstream Disposable in itself,
 * since it extends AtomicReference, and holds a ResourceHolder in container. A terminal signal
 * first marks the object DISPOSED; then an error goes to errorHandler, or completion runs
 * onCompleteTask. Every terminal path and dispose end by taking the holder out of container and
 * asking it to delete this observer. Because container.getAndSet(null) hands out the holder at
 * most once, that delete happens at most once, even when termination and dispose both occur.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ArCoreAvailabilityChecker
        extends AtomicReference
        implements Disposable {
    public final ErrorHandlerHolder errorHandler;
    public final Task2 onCompleteTask;
    /**
     * Starts out holding the owning ResourceHolder and becomes null once this observer has been
     * removed from it.
     */
    public final AtomicReference container;

    public ArCoreAvailabilityChecker(ResourceHolder resourceHolder,
                                     ErrorHandlerHolder errorHandlerHolder,
                                     Task2 task) {
        errorHandler = errorHandlerHolder;
        onCompleteTask = task;
        container = new AtomicReference<>(resourceHolder);
    }

    public final void onError(Throwable th) {
        // A second terminal signal, or an error after dispose, skips the handler and goes to
        // ErrorReporter instead.
        if (get() != DisposableHelper.DISPOSED) {
            // The DISPOSED mark is set before the handler runs, so a signal that arrives while the
            // handler is running takes the reporting branch.
            lazySet(DisposableHelper.DISPOSED);
            if (errorHandler == null) {
                // With no handler, the error is wrapped in NullPointerException2 and reported.
                ErrorReporter.report(new NullPointerException2(th));
            } else {
                try {
                    Preconditions2.checkNotNull(th, "error");
                    errorHandler.accept(th);
                } catch (Throwable th2) {
                    ErrorReporter.throwIfFatal(th2);
                    // When the handler itself throws, the original error and the handler's error
                    // are reported together, in that order, as one CompositeException.
                    ErrorReporter.report(new CompositeException(Arrays.asList(new Throwable[]{th, th2})));
                }
            }
        } else {
            ErrorReporter.report(th);
        }
        ResourceHolder resourceHolder = (ResourceHolder) container.getAndSet(null);
        if (resourceHolder != null) {
            resourceHolder.delete(this);
        }
    }

    public final void onComplete() {
        // The completion task runs only on the first terminal signal; an exception it throws is
        // reported rather than rethrown.
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteTask.run();
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                ErrorReporter.report(th);
            }
        }
        ResourceHolder resourceHolder = (ResourceHolder) container.getAndSet(null);
        if (resourceHolder != null) {
            resourceHolder.delete(this);
        }
    }

    public final void onSubscribe(Disposable value) {
        // setOnce stores the upstream in this reference.
        DisposableHelper.setOnce(this, value);
    }

    @Override
    public final void dispose() {
        // Disposes whatever upstream is stored in this reference, then detaches from the holder as
        // the terminal paths do.
        DisposableHelper.dispose((AtomicReference) this);
        ResourceHolder resourceHolder = (ResourceHolder) this.container.getAndSet(null);
        if (resourceHolder != null) {
            resourceHolder.delete(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }
}
