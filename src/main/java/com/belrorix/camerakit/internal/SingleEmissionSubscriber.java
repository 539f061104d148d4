/*
 * Inner subscriber of a switch-map. On its first onNext or onComplete, it forwards its stored
 * value downstream only if its token still equals the parent's index. An error before that
 * disposes the parent's current inner and goes downstream, while later errors go to ErrorReporter.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEmissionSubscriber extends DisposableSubscriberBase {
    /**
     * Guards emitOnce so the value goes out at most once, even if emitOnce is called from several
     * threads.
     */
    public final AtomicBoolean emitted = new AtomicBoolean();
    public final SwitchMapObserver parent;
    public final Object value;
    public final long token;

    public boolean done;

    public SingleEmissionSubscriber(SwitchMapObserver parent, long token, Object value) {
        this.parent = parent;
        this.token = token;
        this.value = value;
    }

    @Override
    public final void onNext(Object value) {
        if (done) {
            return;
        }
        done = true;
        // One item is enough, so the upstream is disposed before emitting.
        DisposableHelper.dispose(upstream);
        emitOnce();
    }

    @Override
    public final void onError(Throwable error) {
        if (done) {
            ErrorReporter.report(error);
            return;
        }
        done = true;
        SwitchMapObserver parent = this.parent;
        DisposableHelper.dispose(parent.current);
        parent.downstream.onError(error);
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        emitOnce();
    }

    public final void emitOnce() {
        if (emitted.compareAndSet(false, true)) {
            SwitchMapObserver parent = this.parent;
            long token = this.token;
            Object value = this.value;
            // With token 3 and parent.index 4, the value is dropped; only a matching index emits.
            if (token == parent.index) {
                parent.downstream.onNext(value);
            }
        }
    }
}
