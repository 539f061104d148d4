/*
 * Detaches the frame listener from its owner's surface texture on close.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;

public final class SurfaceTextureCloser implements Closeable {
    public final SurfaceTextureInput2 owner;

    public SurfaceTextureCloser(SurfaceTextureInput2 ownerInstance) {
        this.owner = ownerInstance;
    }

    @Override
    public void close() {
        SurfaceTextureInput2 target = this.owner;
        String objName = "this$0";
        NullChecks.checkParameter(target, objName);
        // The flag swap lets only the first close after subscribing clear the listener. Later
        // calls find the flag false and do nothing.
        boolean isUpdated = target.subscribed.compareAndSet(true, false);
        if (isUpdated) {
            target.surfaceTexture.setOnFrameAvailableListener(null);
        }
    }
}
