package com.belrorix.camerakit.internal;

import java.io.Closeable;

/**
 * Shared Closeable whose close does nothing.
 */
public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}
