/*
 * A Closeable whose close does nothing, so closing it never throws.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;

public final class NoOpCloseable7 implements Closeable {
    @Override
    public final void close() {
    }
}
