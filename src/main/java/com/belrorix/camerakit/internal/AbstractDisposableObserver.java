/*
 * Observer that keeps its upstream Disposable in itself and, on error, completion or dispose,
 * marks itself DISPOSED and removes itself from the DisposableContainer given at construction. A
 * terminal signal takes effect only while the reference is not yet DISPOSED. An error that arrives
 * after that goes straight to ErrorReporter. upstreamRef is cleared with getAndSet(null), so
 * container.delete runs at most once, however many of onError, onComplete and dispose are called.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractDisposableObserver extends AtomicReference implements Disposable {
    public final Action completeHandler;
    public final ErrorConsumer errorHandler;
    /**
     * Holds the container until the first terminal call or dispose, and null afterwards.
     */
    public final AtomicReference upstreamRef;

    public AbstractDisposableObserver(DisposableContainer container) {
        ErrorConsumer errorHandler = Functions.DEFAULT_ERROR_CONSUMER;
        Action completeHandler = Functions.EMPTY_ACTION;
        this.errorHandler = errorHandler;
        this.completeHandler = completeHandler;
        this.upstreamRef = new AtomicReference(container);
    }

    public final void onSubscribe(Disposable disposable) {
        // DisposableHelper.setOnce stores the upstream Disposable in this reference, which
        // isDisposed and dispose later read.
        DisposableHelper.setOnce(this, disposable);
    }

    public final void onError(Throwable error) {
        // Only the first terminal call takes the reporting path below. Once disposed, the error is
        // passed to ErrorReporter as it is.
        if (this.get() != DisposableHelper.DISPOSED) {
            // The observer is marked DISPOSED before any reporting runs, so a re-entrant call on
            // the same thread already sees it.
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.errorHandler.getClass();
                ErrorReporter.report(new MissingErrorHandlerException(error));
            } catch (Throwable handlerError) {
                // Fatal throwables are rethrown. Any other throwable is reported together with the
                // original error in one CompositeException.
                ErrorReporter.throwIfFatal(handlerError);
                ErrorReporter.report(new CompositeException(Arrays.asList(error, handlerError)));
            }
        } else {
            ErrorReporter.report(error);
        }

        DisposableContainer container = (DisposableContainer) this.upstreamRef.getAndSet(null);
        if (container != null) {
            container.delete(this);
        }

    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) this.get());
    }

    public final void onComplete() {
        if (this.get() != DisposableHelper.DISPOSED) {
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.completeHandler.getClass();
            } catch (Throwable error) {
                ErrorReporter.throwIfFatal(error);
                ErrorReporter.report(error);
            }
        }

        DisposableContainer container = (DisposableContainer) this.upstreamRef.getAndSet(null);
        if (container != null) {
            container.delete(this);
        }

    }

    @Override
    public final void dispose() {
        // Disposes whatever upstream is stored, then detaches from the container the same way the
        // terminal methods do.
        DisposableHelper.dispose((AtomicReference) this);
        DisposableContainer container = (DisposableContainer) this.upstreamRef.getAndSet(null);
        if (container != null) {
            container.delete(this);
        }

    }
}
