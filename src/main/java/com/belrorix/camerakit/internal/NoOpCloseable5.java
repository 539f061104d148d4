/*
 * Shared Closeable whose close method does nothing, exposed as a single static INSTANCE.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;

public final class NoOpCloseable5 implements Closeable {

    public static final NoOpCloseable5 INSTANCE;

    static {
        NoOpCloseable5 noOpCloseable5 = new NoOpCloseable5();
        INSTANCE = noOpCloseable5;
    }

    @Override
    public final void close() {
    }
}
