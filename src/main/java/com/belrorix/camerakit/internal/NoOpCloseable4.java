/*
 * Closeable whose close does nothing, shared through INSTANCE where a Closeable is needed but no
 * resource stands behind it.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;

public final class NoOpCloseable4 implements Closeable {

    public NoOpCloseable4() {
    }

    @Override
    public final void close() {
    }

    public static final NoOpCloseable4 INSTANCE = new NoOpCloseable4();
}
