package com.belrorix.camerakit.internal;

/**
 * Replay buffer subclass that adds only one constant int field, set to 1.
 */
public final class SizeBoundedReplayBuffer extends ReplayBuffer {
    public final int version = 1;
}
