/*
 * Observer wrapper that sits between an upstream source and a downstream observer and calls the
 * peek handlers around each signal. The upstream field also serves as the terminal flag: once it
 * holds DISPOSED, later onNext and onComplete calls are dropped and onError calls are reported. Of
 * the handlers, only the success consumer is invoked, and the other hook points just null-check
 * the handlers object. A handler failure before a signal becomes a downstream error, and a failure
 * after a signal is reported globally.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class SafeObserver2 implements EmitterCallbacks, Disposable {
    public final EmitterCallbacks downstream;
    public final PeekCallbacks handlers;
    public Disposable upstream;

    public SafeObserver2(EmitterCallbacks downstream, PeekCallbacks handlers) {
        this.downstream = downstream;
        this.handlers = handlers;
    }

    @Override
    public final void dispose() {
        try {
            this.handlers.getClass();
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            ErrorReporter.report(th);
        }
        // Upstream is disposed first and then replaced by DISPOSED, so later signals are ignored.
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public final boolean isDisposed() {
        // Before onSubscribe succeeds, upstream is null, so calling this earlier throws
        // NullPointerException.
        return this.upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        PeekCallbacks handlers = this.handlers;
        // A DISPOSED upstream means this observer has already terminated or been disposed, so a
        // late completion is dropped.
        if (this.upstream != DisposableHelper.DISPOSED) {
            try {
                handlers.getClass();
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                emitError(th);
                return;
            }
            // Marking the observer terminated before forwarding means a signal sent back in from
            // downstream is ignored.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
            // A handler failure after downstream has completed can no longer be delivered, so it
            // is reported and not emitted.
            try {
                handlers.getClass();
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                ErrorReporter.report(th);
            }
        }
    }

    public final void emitError(Throwable error) {
        PeekCallbacks handlers = this.handlers;
        try {
            handlers.getClass();
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            // A handler failure is combined with the original error, so downstream receives both
            // in one CompositeException.
            error = new CompositeException(Arrays.asList(new Throwable[]{error, th}));
        }
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onError(error);
        try {
            handlers.getClass();
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            ErrorReporter.report(th);
        }
    }

    @Override
    public final void onError(Throwable error) {
        // An error that arrives after termination cannot go downstream a second time, so it goes
        // to the global reporter.
        if (this.upstream == DisposableHelper.DISPOSED) {
            ErrorReporter.report(error);
        } else {
            emitError(error);
        }
    }

    @Override
    public final void onNext(Object value) {
        PeekCallbacks handlers = this.handlers;
        if (this.upstream != DisposableHelper.DISPOSED) {
            try {
                // If the success consumer throws, downstream gets the error in place of the value.
                // For example, a consumer failure on value 5 means onNext(5) is never called.
                handlers.onSuccessConsumer.accept(value);
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                emitError(th);
                return;
            }
            // One value terminates this observer, so after onNext any later onComplete is dropped
            // and any later onError is reported.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onNext(value);
            try {
                handlers.getClass();
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                ErrorReporter.report(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        EmitterCallbacks downstream = this.downstream;
        // validate returns false when upstream is already set, so a second subscription is not
        // accepted.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            try {
                this.handlers.getClass();
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                disposable.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                // Downstream must receive onSubscribe before onError, so an empty disposable is
                // handed to it first.
                downstream.onSubscribe(EmptyQueueDisposable.INSTANCE);
                downstream.onError(th);
                return;
            }
            this.upstream = disposable;
            // Downstream receives this wrapper and not the raw upstream, so its dispose calls run
            // through this class.
            downstream.onSubscribe(this);
        }
    }
}
