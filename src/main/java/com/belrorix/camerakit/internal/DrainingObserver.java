/*
 * Observer that forwards values downstream and serialises them against a terminal signal, using
 * the AtomicInteger it extends as a work-in-progress counter. onNext emits only when the counter
 * is 0 and it can claim it as 1, so a value that arrives while another is being delivered, or
 * after completion, is dropped. A completion that arrives during an onNext raises the counter, and
 * the in-flight onNext then delivers the termination. A second observer, otherObserver, is
 * disposed as soon as this one terminates.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class DrainingObserver
    extends AtomicInteger
    implements Observer, Disposable {

    /**
     * Holds the upstream Disposable; isDisposed looks only at this slot.
     */
    public final AtomicReference upstream;

    public final DrainObserver otherObserver;
    public final Observer downstream;
    public final TerminationState queue;

    public DrainingObserver(Observer downstream) {
        this.downstream = downstream;
        this.upstream = new AtomicReference();
        this.otherObserver = new DrainObserver(this);
        this.queue = new TerminationState();
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
        DisposableHelper.dispose(otherObserver);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) upstream.get());
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(upstream, d);
    }

    @Override
    public void onError(Throwable e) {
        DisposableHelper.dispose(otherObserver);

        // Errors go through the shared helper with this counter and the termination state, so they
        // do not overlap an onNext in progress.
        SerializedErrorHelper.signalError(downstream, e, this, queue);
    }

    @Override
    public void onComplete() {
        DisposableHelper.dispose(otherObserver);

        // Terminates downstream only if no onNext holds the counter; otherwise the running onNext
        // sees the raised count and terminates after its emission.
        if (getAndIncrement() == 0) {
            queue.terminate(downstream);
        }
    }

    @Override
    public void onNext(Object value) {
        if (get() == 0 && compareAndSet(0, 1)) {
            Observer observer = downstream;
            observer.onNext(value);

            // A nonzero result means a terminal signal arrived during the emission. For example,
            // the counter goes 0 to 1 here, onComplete raises it to 2, and this decrement gives 1,
            // so the stored termination is delivered now.
            if (decrementAndGet() != 0) {
                queue.terminate(observer);
            }
        }
    }
}
