/*
 * Runnable that calls onStateChange(false) on the captured ChannelListener each time it runs.
 */
package com.belrorix.camerakit.internal;

public final class DeferredStopTask implements Runnable {
    public final ChannelListener target;

    public DeferredStopTask(ChannelListener channelListener) {
        this.target = channelListener;
    }

    @Override
    public final void run() {
        this.target.onStateChange(false);
    }
}
