/*
 * Runnable adapter whose run simply calls onShutdown on the wrapped ChannelListener.
 */
package com.belrorix.camerakit.internal;

public final class ActionRunnable3 implements Runnable {

    public final ChannelListener action;

    public ActionRunnable3(ChannelListener action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.onShutdown();
    }
}
