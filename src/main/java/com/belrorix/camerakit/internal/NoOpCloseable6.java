/*
 * Closeable whose close does nothing; INSTANCE offers one shared instance for callers needing it.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;

public final class NoOpCloseable6 implements Closeable {
    public static final NoOpCloseable6 INSTANCE = new NoOpCloseable6();

    public NoOpCloseable6() {
    }

    @Override
    public final void close() {
    }
}
