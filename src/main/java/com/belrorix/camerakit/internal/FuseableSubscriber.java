/*
 * Base for stream operators that sit between an upstream Disposable and a downstream Observer. It
 * passes subscription, disposal, completion and errors through and leaves values to subclasses. It
 * presents itself downstream as a queue subscription and forwards fusion requests to the upstream
 * queue when there is one. The done flag lets only the first terminal signal through.
 */
package com.belrorix.camerakit.internal;

public abstract class FuseableSubscriber implements Observer, ObserverSubscription {
    public final Observer downstream;
    public ObserverSubscription queue;
    public int sourceMode;
    public Disposable upstream;
    public boolean done;

    public FuseableSubscriber(Observer actual) {
        this.downstream = actual;
    }

    @Override
    public final int requestFusion(int mode) {
        ObserverSubscription qt = this.queue;
        // Fusion is refused when upstream offers no queue or when the mode has the 4 bit set; for
        // example, mode 3 goes upstream and mode 7 returns 0.
        if (qt == null || (mode & 4) != 0) {
            return 0;
        }
        int m = qt.requestFusion(mode);
        // sourceMode records the granted mode; a refusal leaves the earlier value in place.
        if (m != 0) {
            this.sourceMode = m;
        }
        return m;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onSubscribe(Disposable s) {
        Disposable upstream = this.upstream;
        // Proceeds only when validate accepts s against the current upstream.
        if (DisposableHelper.validate(upstream, s)) {
            this.upstream = s;
            if (s instanceof ObserverSubscription) {
                this.queue = (ObserverSubscription) s;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void onError(Throwable t) {
        // After a terminal signal, a later error goes to ErrorReporter and not downstream.
        if (done) {
            ErrorReporter.report(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /** Ends the stream with an error thrown by this operator's own work: disposes upstream, then signals it. */
    public final void fail(Throwable error) {
        // throwIfFatal runs before disposal, so anything it throws skips both later steps.
        ErrorReporter.throwIfFatal(error);
        upstream.dispose();
        onError(error);
    }
}
