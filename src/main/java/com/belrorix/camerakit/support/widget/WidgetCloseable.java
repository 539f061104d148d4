/*
 * Offers a Closeable whose close may be called any number of times and throws no IOException.
 */
package com.belrorix.camerakit.support.widget;

import java.io.Closeable;

/**
 * Closing does nothing.
 */
public final class WidgetCloseable implements Closeable {
    @Override
    public final void close() {
    }
}
