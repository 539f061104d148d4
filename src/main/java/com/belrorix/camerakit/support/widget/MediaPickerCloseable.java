package com.belrorix.camerakit.support.widget;

import java.io.Closeable;

/**
 * close touches no state of this object, which has no fields.
 */
public final class MediaPickerCloseable implements Closeable {
    @Override
    public final void close() {
        // Only reads the static field; the value is not used.
        int state = MediaPickerView.state;
    }
}
