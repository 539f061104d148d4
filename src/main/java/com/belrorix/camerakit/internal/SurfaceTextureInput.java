/*
 * Wraps a SurfaceTexture as an ImageProcessor texture output. The texture is also kept in its own
 * field, next to a fixed rotation that is reported as the orientation.
 */
package com.belrorix.camerakit.internal;

import android.graphics.SurfaceTexture;

import com.belrorix.camerakit.ImageProcessor;

/** An output that renders into a {@link SurfaceTexture} (a texture view's), at the given rotation. */
public final class SurfaceTextureInput extends ImageProcessor.Output.TextureOutput {
    public final SurfaceTexture texture;
    public final int rotation;

    public SurfaceTextureInput(SurfaceTexture surfaceTexture, ImageProcessor.Output.Purpose purpose, int rotation) {
        super(surfaceTexture, purpose);
        this.texture = surfaceTexture;
        this.rotation = rotation;
    }

    @Override
    public int getOrientation() {
        return rotation;
    }

    @Override
    public ImageProcessor.Output.Presenter getPresenter() {
        // No presenter is supplied for this output, so callers always get null.
        return null;
    }

    @Override
    public String toString() {
        // The text names the texture and purpose only; the rotation is not included.
        return "Output.BackedBySurfaceTexture(surfaceTexture=" + texture + ", purpose=" + getPurpose() + ")";
    }
}
