/*
 * Action that logs the cancellation, removes the shared raw tracking subscriber from the tracker's
 * scheduler, and posts the resulting metrics event to the scheduler's events.
 */
package com.belrorix.camerakit.internal;

public final class TrackingCancelAction implements IoAction {
    public final TrackingDataSource tracker;

    public TrackingCancelAction(TrackingDataSource tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        TrackingDataSource tracker = this.tracker;
        Preconditions2.checkNotNullParameter(tracker, "");
        SharedState.lock.log("DefaultTracker", "Canceling raw TrackingData subscription");
        // The same singleton subscriber is removed on every run, so repeated runs all target that
        // one subscriber.
        RawTrackingSubscriber subscriber = RawTrackingSubscriber.INSTANCE;
        Scheduler scheduler = tracker.scheduler;
        MetricsEvent event = scheduler.removeSubscriber(subscriber);
        scheduler.events.post(event);
    }
}
