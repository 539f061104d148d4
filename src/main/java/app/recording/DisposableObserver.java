/*
 * Wraps an upstream for a downstream Observer and runs the Callbacks hooks on subscribe, dispose,
 * completion and error. Once disposed, upstream holds the DISPOSED marker: completion is then
 * dropped and errors go to ErrorReporter.
 */
package app.recording;

import java.util.Arrays;

public final class DisposableObserver implements Observer, Disposable {
    public final Observer downstream;
    public final Callbacks parent;
    public Disposable upstream;

    public DisposableObserver(Callbacks callbacks, Observer observer) {
        this.parent = callbacks;
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        Observer downstream = this.downstream;
        try {
            this.parent.onSubscribe.getClass();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // The subscribe hook threw, so this disposes the upstream and marks this observer
            // disposed. Downstream then gets an empty disposable before the error, so it still
            // sees onSubscribe first.
            d.dispose();
            this.upstream = com.belrorix.camerakit.support.media.recording.internal.StateChecks.DISPOSED;
            downstream.onSubscribe(com.belrorix.camerakit.support.media.recording.internal.EmptyDisposable.INSTANCE);
            downstream.onError(th);
            return;
        }
        // Only when validate accepts d is it stored. Downstream receives this rather than d, so
        // its dispose runs the onDispose hook.
        if (com.belrorix.camerakit.support.media.recording.internal.StateChecks.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        Disposable d = this.upstream;
        if (d == com.belrorix.camerakit.support.media.recording.internal.StateChecks.DISPOSED) {
            return;
        }
        // Setting the marker before the hook makes a repeated dispose return early and sends later
        // terminal events down the disposed path.
        this.upstream = com.belrorix.camerakit.support.media.recording.internal.StateChecks.DISPOSED;
        try {
            this.parent.onDispose.run();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // A failing onDispose hook is only reported; the upstream below is still disposed.
            ErrorReporter.report(th);
        }
        d.dispose();
    }

    @Override
    public final void onComplete() {
        Observer downstream = this.downstream;
        Callbacks callbacks = this.parent;
        if (this.upstream == com.belrorix.camerakit.support.media.recording.internal.StateChecks.DISPOSED) {
            return;
        }
        try {
            // onComplete runs before onTerminate. If either throws, downstream gets that error
            // instead of completion, and the after-terminate step is skipped.
            callbacks.onComplete.run();
            callbacks.onTerminate.run();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            downstream.onError(th);
            return;
        }
        downstream.onComplete();
        try {
            callbacks.onAfterTerminate.getClass();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            ErrorReporter.report(th);
        }
    }

    @Override
    public final void onError(Throwable th) {
        Observer downstream = this.downstream;
        Callbacks callbacks = this.parent;
        if (this.upstream == com.belrorix.camerakit.support.media.recording.internal.StateChecks.DISPOSED) {
            ErrorReporter.report(th);
            return;
        }
        try {
            callbacks.onError.accept(th);
            callbacks.onTerminate.run();
        } catch (Throwable th2) {
            Exceptions.throwIfFatal(th2);
            // Both failures are kept in one CompositeException, the original first.
            th = new com.belrorix.camerakit.support.media.recording.internal.CompositeException(Arrays.asList(th, th2));
        }
        downstream.onError(th);
        try {
            callbacks.onAfterTerminate.getClass();
        } catch (Throwable th3) {
            Exceptions.throwIfFatal(th3);
            ErrorReporter.report(th3);
        }
    }
}
