package com.belrorix.camerakit.support.widget;

import java.io.Closeable;

/**
 * Reading a static field makes the JVM initialize the holder class if it has not been initialized
 * yet.
 */
public final class ViewCloseable implements Closeable {
    @Override
    public final void close() {
        // Only reads the static field; the value is not used.
        ViewCloseable instance = ViewCloseableHolder.instance;
    }
}
