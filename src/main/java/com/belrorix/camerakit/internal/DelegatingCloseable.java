/*
 * Closeable wrapper that forwards close to the Closeable given at construction. The stored
 * reference is checked only when close is called, not when the wrapper is built.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.IOException;

public final class DelegatingCloseable implements Closeable {
    public final Closeable delegate;

    public DelegatingCloseable(Closeable closeable) {
        this.delegate = closeable;
    }

    public final void close() throws IOException {
        Closeable closeable = this.delegate;
        // The delegate is validated here at close time because the constructor stores whatever it
        // receives.
        Preconditions2.checkNotNull(closeable, "$delegateSubscription");
        closeable.close();
    }
}
