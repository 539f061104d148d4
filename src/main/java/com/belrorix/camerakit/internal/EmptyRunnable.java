/*
 * A no-op Runnable whose toString gives a fixed name, so it is recognizable when printed.
 */
package com.belrorix.camerakit.internal;

public final class EmptyRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptyRunnable";
    }
}
