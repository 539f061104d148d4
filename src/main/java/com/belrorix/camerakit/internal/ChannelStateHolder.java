package com.belrorix.camerakit.internal;

/**
 * Holds a channel's connectivity state and whether it is ready.
 */
public final class ChannelStateHolder {
    public final ChannelHelper helper;
    public final ChannelPicker picker;

    /**
     * Set once the state becomes READY or TRANSIENT_FAILURE, cleared when it becomes IDLE.
     */
    public boolean isReady = false;

    public ConnectivityState state;

    public ChannelStateHolder(ChannelHelper helper, ConnectivityState state, ChannelPicker picker) {
        this.helper = helper;
        this.state = state;
        this.picker = picker;
    }

    /**
     * Updates {@code state} and {@code isReady} of {@code holder} for {@code newState}.
     */
    public static void updateState(ChannelStateHolder holder, ConnectivityState newState) {
        holder.state = newState;
        if (newState == ConnectivityState.READY || newState == ConnectivityState.TRANSIENT_FAILURE) {
            holder.isReady = true;
        } else if (newState == ConnectivityState.IDLE) {
            holder.isReady = false;
        }
    }

}
