package com.belrorix.camerakit.internal;

/**
 * A {@link Runnable} that applies a new picker and, unless shutting down, enters the new state,
 * as long as the listener is still the active one of its helper.
 */
public final class PickerStateUpdate implements Runnable {
    public final ResolverListener listener;
    public final Picker picker;
    public final ChannelState state;

    public PickerStateUpdate(ResolverListener listener, Picker picker, ChannelState state) {
        this.listener = listener;
        this.picker = picker;
        this.state = state;
    }

    @Override
    public final void run() {
        if (listener != listener.helper.activeListener) {
            return;
        }
        listener.helper.pickerHolder.update(picker);
        if (state != ChannelState.SHUTDOWN) {
            listener.helper.channelLogger.logFormat(ChannelLogLevel.INFO, "Entering {0} state with picker: {1}", state, picker);
            listener.helper.stateListener.onStateChange(state);
        }
    }
}
