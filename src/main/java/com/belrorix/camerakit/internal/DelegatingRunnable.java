/*
 * Runnable that calls the DeferredObserver's delegate when run, reading the delegate field at run
 * time rather than at construction.
 */
package com.belrorix.camerakit.internal;

public final class DelegatingRunnable implements Runnable {

    public final DeferredObserver deferredObserver;

    public DelegatingRunnable(DeferredObserver deferredObserver) {
        this.deferredObserver = deferredObserver;
    }

    @Override
    public final void run() {
        this.deferredObserver.delegate.invoke();
    }
}
