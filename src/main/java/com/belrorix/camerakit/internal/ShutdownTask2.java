/*
 * Submits the target's drain task to its executor. Then, holding the target's lock, it sets
 * pendingCount to Integer.MAX_VALUE and calls checkShutdown.
 */
package com.belrorix.camerakit.internal;

public final class ShutdownTask2 implements Runnable {
    public final ShutdownTarget target;

    public ShutdownTask2(ShutdownTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // getClass() serves only as a null check on the target.
        this.target.getClass();
        ShutdownTarget it = this.target;
        it.executor.execute(it.drainTask);
        synchronized (this.target.lock) {
            ShutdownTarget locked = this.target;
            locked.pendingCount = Integer.MAX_VALUE;
            locked.checkShutdown();
        }
        this.target.getClass();
    }
}
