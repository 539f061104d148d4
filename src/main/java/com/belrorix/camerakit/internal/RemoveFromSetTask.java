package com.belrorix.camerakit.internal;

public final class RemoveFromSetTask implements IoAction {
    public final DefaultFilterApplicator3 set;
    public final RunningStatistics item;

    public RemoveFromSetTask(DefaultFilterApplicator3 set, RunningStatistics item) {
        this.set = set;
        this.item = item;
    }

    @Override
    public final void run() {
        // When run, this detaches the given statistics listener from the applicator's listeners.
        set.listeners.remove(item);
    }
}
