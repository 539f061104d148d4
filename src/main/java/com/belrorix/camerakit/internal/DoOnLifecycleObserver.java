/*
 * Wraps a downstream Observer, running one action when the upstream subscription arrives and
 * another when the subscription is disposed. upstreamDisposable doubles as a terminal flag: once
 * it holds DISPOSED, later onError and onComplete calls are not forwarded.
 */
package com.belrorix.camerakit.internal;

public final class DoOnLifecycleObserver implements Observer, Disposable {

    public final Observer downstream;
    public final Consumer3 onSubscribeAction;
    public final IoAction onDisposeAction;
    public Disposable upstreamDisposable;

    public DoOnLifecycleObserver(Observer downstream, Consumer3 onSubscribeAction,
                                 IoAction onDisposeAction) {
        this.downstream = downstream;
        this.onSubscribeAction = onSubscribeAction;
        this.onDisposeAction = onDisposeAction;
    }


    @Override
    public final void onNext(Object value) {
        downstream.onNext(value);
    }


    @Override
    public final void onError(Throwable e) {
        // An error arriving after termination is not delivered downstream but sent to
        // ErrorReporter.report.
        if (upstreamDisposable != DisposableHelper.DISPOSED) {
            upstreamDisposable = DisposableHelper.DISPOSED;
            downstream.onError(e);
        } else {
            ErrorReporter.report(e);
        }
    }


    @Override
    public final void onComplete() {
        if (upstreamDisposable != DisposableHelper.DISPOSED) {
            upstreamDisposable = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }


    @Override
    public final void onSubscribe(Disposable d) {
        Observer actual = downstream;
        try {
            // If the subscribe action throws, the upstream is disposed and downstream still gets
            // onSubscribe with EmptyQueueDisposable.INSTANCE before onError, so it sees the usual
            // subscribe-then-error order.
            onSubscribeAction.accept(d);
        } catch (Throwable ex) {
            ErrorReporter.throwIfFatal(ex);
            d.dispose();
            upstreamDisposable = DisposableHelper.DISPOSED;
            actual.onSubscribe(EmptyQueueDisposable.INSTANCE);
            actual.onError(ex);
            return;
        }

        // Only when validate accepts d does this observer become the downstream's disposable.
        if (DisposableHelper.validate(upstreamDisposable, d)) {
            upstreamDisposable = d;
            actual.onSubscribe(this);
        }
    }


    @Override
    public final void dispose() {
        Disposable d = upstreamDisposable;
        if (d != DisposableHelper.DISPOSED) {
            upstreamDisposable = DisposableHelper.DISPOSED;
            try {
                // The action runs at most once because the field is set to DISPOSED first;
                // non-fatal failures are reported rather than thrown, so upstream disposal still
                // happens.
                onDisposeAction.run();
            } catch (Throwable ex) {
                ErrorReporter.throwIfFatal(ex);
                ErrorReporter.report(ex);
            }
            d.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return upstreamDisposable.isDisposed();
    }
}
