package com.belrorix.camerakit.internal;

public final class SubscriptionRemover implements IoAction {
    public final DefaultFilterApplicator6 subscriptions;
    public final RunningStatistics subscription;

    public SubscriptionRemover(DefaultFilterApplicator6 defaultFilterApplicator6, RunningStatistics runningStatistics) {
        this.subscriptions = defaultFilterApplicator6;
        this.subscription = runningStatistics;
    }

    @Override
    public final void run() {
        DefaultFilterApplicator6 defaultFilterApplicator6 = this.subscriptions;
        RunningStatistics runningStatistics = this.subscription;
        // Removes only this RunningStatistics from the listener list of the given applicator.
        defaultFilterApplicator6.listeners.remove(runningStatistics);
    }
}
