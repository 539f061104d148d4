package com.belrorix.camerakit.internal;

/**
 * Holds no state of its own; all behaviour comes from SchedulerAdapter.
 */
public final class MainThreadScheduler extends SchedulerAdapter {

    public MainThreadScheduler() {
        super(FriendshipStreak.defaultInstance());
    }
}
