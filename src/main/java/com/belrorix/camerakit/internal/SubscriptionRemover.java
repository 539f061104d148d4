/*
 * When run, removes the stored RunningStatistics entry from the listeners of the stored
 * ResumeFilterOperation, which ends that one entry's registration.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionRemover implements IoAction {
    public final ResumeFilterOperation subscriptions;
    public final RunningStatistics subscription;

    public SubscriptionRemover(ResumeFilterOperation resumeFilterOperation, RunningStatistics runningStatistics) {
        this.subscriptions = resumeFilterOperation;
        this.subscription = runningStatistics;
    }

    @Override
    public final void run() {
        ResumeFilterOperation resumeFilterOperation = this.subscriptions;
        RunningStatistics runningStatistics = this.subscription;
        resumeFilterOperation.listeners.remove(runningStatistics);
    }
}
