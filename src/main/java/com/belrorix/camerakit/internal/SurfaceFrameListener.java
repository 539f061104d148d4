/*
 * Forwards each SurfaceTexture frame-available callback to a consumer, passing the stored input
 * rather than the texture.
 */
package com.belrorix.camerakit.internal;

import android.graphics.SurfaceTexture;

import common.Consumer;

public final class SurfaceFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final Consumer frameCallback;

    public final SurfaceTextureInput2 input;

    public SurfaceFrameListener(Consumer frameCallback, SurfaceTextureInput2 input) {
        this.frameCallback = frameCallback;
        this.input = input;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        Consumer frameCallback = this.frameCallback;
        SurfaceTextureInput2 input = this.input;
        Preconditions2.checkNotNull(frameCallback, "$onFrameAvailable");
        Preconditions2.checkNotNull(input, "this$0");
        // The SurfaceTexture argument is ignored. The consumer receives the same input object once
        // per callback, on the thread that delivers it.
        frameCallback.accept(input);
    }
}
