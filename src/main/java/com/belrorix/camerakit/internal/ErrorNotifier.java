/*
 * Runnable that passes the stored exception to the owning hub's callback when run.
 */
package com.belrorix.camerakit.internal;

public final class ErrorNotifier implements Runnable {
    public final CameraEventHub owner;
    public final Exception error;

    public ErrorNotifier(CameraEventHub owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    public final void run() {
        CameraEventHub hub = this.owner;
        int i = com.google.android.exoplayer2.util.Util.SDK_INT;
        // hub.callback is read at run time, not at construction, so the error goes to whichever
        // callback is set then.
        hub.callback.notifyError(this.error);
    }
}
