package com.belrorix.camerakit.internal;

/**
 * Holds no state of its own; all behaviour comes from MessageBuilder.
 */
public final class MainThreadScheduler extends MessageBuilder {

    public MainThreadScheduler() {
        super(FriendshipStreak.defaultInstance());
    }
}
