/*
 * A task that, when run, removes its key from the owner's listeners collection; running it again
 * repeats the same remove.
 */
package com.belrorix.camerakit.internal;

public final class RemoveFromSetTask2 implements Task2 {
    public final DefaultLensCore owner;
    public final RunningStatistics key;

    public RemoveFromSetTask2(DefaultLensCore owner, RunningStatistics key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        this.owner.listeners.remove(this.key);
    }
}
