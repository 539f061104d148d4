/*
 * Releases one permit on the owner's semaphore while holding the owner's ReentrantLock, so the
 * release is ordered with other code that takes that lock.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.locks.ReentrantLock;

public final class SemaphoreReleaseTask implements Runnable {
    public final ArCoreFrameInput owner;

    public SemaphoreReleaseTask(ArCoreFrameInput arCoreFrameInput) {
        this.owner = arCoreFrameInput;
    }

    @Override
    public final void run() {
        ArCoreFrameInput arCoreFrameInput = this.owner;
        Preconditions2.checkNotNullParameter(arCoreFrameInput, "");
        ReentrantLock reentrantLock = arCoreFrameInput.lock;
        reentrantLock.lock();
        try {
            arCoreFrameInput.semaphore.release();
        } finally {
            reentrantLock.unlock();
        }
    }
}
