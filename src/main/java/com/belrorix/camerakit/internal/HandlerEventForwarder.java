/*
 * Moves each byte-stats result onto the forwarder's handler by posting a
 * PlayerStateUpdateRunnable, so the update runs there rather than on the caller's thread.
 */
package com.belrorix.camerakit.internal;

public final class HandlerEventForwarder implements ResultCallback {

    public final Defaults4 forwarder;

    public HandlerEventForwarder(Defaults4 forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public final void onResult(ByteStats byteStats) {
        Defaults4 forwarder = this.forwarder;
        // getClass() throws NullPointerException on a null forwarder before anything is posted.
        forwarder.getClass();
        PlayerStateUpdateRunnable update = new PlayerStateUpdateRunnable(forwarder, byteStats);
        forwarder.handlerWrapper.handler.post(update);
    }
}
