/*
 * Action that, when run, removes the given statistics entry from the owning
 * ClearTexturesOperation's listeners.
 */
package com.belrorix.camerakit.internal;

public final class RemoveEntryTask implements IoAction {
    public final ClearTexturesOperation owner;
    public final RunningStatistics entry;

    public RemoveEntryTask(ClearTexturesOperation owner, RunningStatistics entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.owner.listeners.remove(this.entry);
    }
}
