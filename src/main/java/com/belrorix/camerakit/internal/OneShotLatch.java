/*
 * Flag that can be raised only once: only the first trySignal returns true and wakes threads
 * waiting on the latch's monitor.
 */
package com.belrorix.camerakit.internal;

public final class OneShotLatch {
    public boolean signaled;

    public final boolean trySignal() {
        synchronized (this) {
            if (!signaled) {
                signaled = true;
                notifyAll();
                return true;
            }
        }
        return false;
    }
}
