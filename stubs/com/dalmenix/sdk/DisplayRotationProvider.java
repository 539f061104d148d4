/*
 * Stand-in for the lens engine's core SDK (the display rotation source interface), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

import java.io.Closeable;

public interface DisplayRotationProvider {
    interface DisplayRotationListener {
        void onDisplayRotationChanged(int rotation);
    }

    Closeable subscribeToRotationUpdates(DisplayRotationListener listener);
}
