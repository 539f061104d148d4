package com.belrorix.camerakit.internal;

/**
 * Holds owner and item from construction; run removes that item from owner.listeners.
 */
public final class RemoveItemTask implements IoAction {
    public final RunningStatistics item;

    public final AudioMuteOperation owner;

    public RemoveItemTask(AudioMuteOperation audioMuteOperation, RunningStatistics runningStatistics) {
        this.owner = audioMuteOperation;
        this.item = runningStatistics;
    }

    @Override
    public final void run() {
        this.owner.listeners.remove(this.item);
    }
}
