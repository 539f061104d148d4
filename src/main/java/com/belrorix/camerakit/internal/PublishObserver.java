/*
 * Relays the signals of one upstream subscription to every AtomicDisposable in a copy-on-write
 * array held as this AtomicReference's value. onError and onComplete swap the array for
 * TERMINATED, so each current inner observer gets at most one terminal signal and an empty array
 * remains; the error is also stored in error. dispose makes the same swap without signalling,
 * clears the parent slot if it still points at this observer, and disposes upstream. remove takes
 * a single observer out with compare-and-set retries.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishObserver extends AtomicReference implements Observer, Disposable {

    /**
     * Distinct zero-length arrays; isDisposed tells TERMINATED from EMPTY only by identity.
     */
    public static final AtomicDisposable[] EMPTY = new AtomicDisposable[0];
    public static final AtomicDisposable[] TERMINATED = new AtomicDisposable[0];

    public final AtomicBoolean once = new AtomicBoolean();
    /**
     * Shared slot holding this observer; dispose sets it to null only while it still holds this
     * instance.
     */
    public final AtomicReference parent;

    public Throwable error;
    public final AtomicReference upstream;

    public PublishObserver(AtomicReference parent) {
        this.parent = parent;
        this.upstream = new AtomicReference();
        lazySet(EMPTY);
    }

    @Override
    public final void onSubscribe(Disposable s) {
        DisposableHelper.setOnce(this.upstream, s);
    }

    @Override
    public final void onNext(Object t) {
        for (AtomicDisposable inner : (AtomicDisposable[]) get()) {
            inner.observer.onNext(t);
        }
    }

    @Override
    public final void onError(Throwable t) {
        AtomicReference atomicReference = this.upstream;
        Object obj = atomicReference.get();
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // An error arriving after upstream was marked disposed, for example after completion, goes
        // to ErrorReporter instead of inner observers.
        if (obj != disposableHelper) {
            this.error = t;
            atomicReference.lazySet(disposableHelper);
            for (AtomicDisposable inner : (AtomicDisposable[]) getAndSet(TERMINATED)) {
                inner.observer.onError(t);
            }
            return;
        }
        ErrorReporter.report(t);
    }

    @Override
    public final void onComplete() {
        this.upstream.lazySet(DisposableHelper.DISPOSED);
        for (AtomicDisposable inner : (AtomicDisposable[]) getAndSet(TERMINATED)) {
            inner.observer.onComplete();
        }
    }

    @Override
    public final void dispose() {
        getAndSet(TERMINATED);
        // detach from the parent unless another observer has replaced this one
        do {
        } while (!this.parent.compareAndSet(this, null) && this.parent.get() == this);
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return get() == TERMINATED;
    }

    public final void remove(AtomicDisposable producer) {
        boolean removed;
        do {
            AtomicDisposable[] atomicProducerArr = (AtomicDisposable[]) get();
            int length = atomicProducerArr.length;
            // An empty array, which includes TERMINATED, has nothing to remove.
            if (length == 0) {
                return;
            }
            removed = false;
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (atomicProducerArr[i] == producer) {
                    break;
                } else {
                    i++;
                }
            }
            if (i < 0) {
                return;
            }
            // Removing the only entry installs shared EMPTY; for length 3 and i 0, indexes 1 and 2
            // are copied into a new array of length 2.
            AtomicDisposable[] atomicProducerArr2 = EMPTY;
            if (length != 1) {
                atomicProducerArr2 = new AtomicDisposable[(length - 1)];
                System.arraycopy(atomicProducerArr, 0, atomicProducerArr2, 0, i);
                System.arraycopy(atomicProducerArr, i + 1, atomicProducerArr2, i, (length - i) - 1);
            }
            // Retries only while the array is unchanged; if it changed, the outer loop searches
            // the new array again.
            do {
                if (compareAndSet(atomicProducerArr, atomicProducerArr2)) {
                    removed = true;
                    break;
                }
            } while (get() == atomicProducerArr);
        } while (!removed);
    }
}
