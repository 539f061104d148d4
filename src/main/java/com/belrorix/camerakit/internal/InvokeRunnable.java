/*
 * Runnable adapter that calls the wrapped Supplier and discards its result.
 */
package com.belrorix.camerakit.internal;

public final class InvokeRunnable implements Runnable {
    public final Supplier function;

    public InvokeRunnable(Supplier function) {
        this.function = function;
    }

    @Override
    public final void run() {
        int marker = CallbackHost.initMarker;
        Supplier supplier = this.function;
        // A null function fails here when run() is called, not at construction.
        Preconditions2.checkNotNull(supplier, "$tmp0");
        supplier.get();
    }
}
