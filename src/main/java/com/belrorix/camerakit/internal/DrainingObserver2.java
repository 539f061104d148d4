/*
 * Forwards items from one upstream to a downstream observer, using its own AtomicInteger value as
 * a work-in-progress counter that keeps items and terminal events from overlapping. An item is
 * delivered only when the counter is 0 and this thread moves it to 1; an item that arrives while
 * another is being delivered is dropped. If a terminal event raises the counter during a delivery,
 * the delivering thread flushes that event through TerminationState afterwards. Disposal cancels
 * both the upstream and the companion OtherObserver.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class DrainingObserver2 extends AtomicInteger implements Observer, Disposable {
    public final Observer downstream;
    public volatile boolean done;
    public volatile boolean hasPending;
    public final OtherObserver otherSubscriber;
    public final TerminationState queue;
    public final AtomicReference upstream;

    public DrainingObserver2(Observer observer) {
        this.downstream = observer;
        this.upstream = new AtomicReference();
        this.otherSubscriber = new OtherObserver(this);
        this.queue = new TerminationState();
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
        DisposableHelper.dispose(this.otherSubscriber);
        this.queue.terminate();
    }

    public final void onComplete() {
        this.done = true;
        if (this.hasPending) {
            Observer observer = this.downstream;
            TerminationState terminationState = this.queue;
            // Only the thread that takes the counter from 0 delivers completion; otherwise the
            // thread inside onNext flushes it.
            if (getAndIncrement() == 0) {
                terminationState.terminateTo(observer);
            }
        }
    }

    public final void onError(Throwable th) {
        DisposableHelper.dispose(this.otherSubscriber);
        // Passes this as the counter, so the error is kept in order with any onNext already in
        // progress.
        SerializedErrorHelper.signalError(this.downstream, th, this, this.queue);
    }

    public final void onNext(Object obj) {
        // The plain get() avoids a compare-and-set when the counter is busy; if either check
        // fails, the item is dropped.
        if (get() != 0 || !compareAndSet(0, 1)) {
            return;
        }
        Observer observer = this.downstream;
        observer.onNext(obj);
        // A non-zero count means a terminal signal arrived during delivery, and it is handed to
        // the downstream now.
        if (decrementAndGet() != 0) {
            this.queue.terminateTo(observer);
        }
    }

    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this.upstream, disposable);
    }

    @Override
    public final boolean isDisposed() {
        // Reports only the upstream's state, not otherSubscriber's.
        return DisposableHelper.isDisposed((Disposable) this.upstream.get());
    }
}
