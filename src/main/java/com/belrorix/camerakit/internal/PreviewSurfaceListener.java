/*
 * Connects a TextureView's surface to an image processor as an output and disconnects it when the
 * surface is destroyed. The processorOutput reference in TextureViewOutput is shared state that
 * holds one connection at a time: the availability callback stores a new one, and destruction
 * clears and closes it. Throwables from connecting or closing, checked ones included, are rethrown
 * without being wrapped.
 */
package com.belrorix.camerakit.internal;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final TextureViewOutput state;

    public PreviewSurfaceListener(TextureViewOutput textureViewOutput) {
        this.state = textureViewOutput;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, final int width, final int height) {
        try {
            NullChecks.checkNotNull(surfaceTexture, "surface");
            TextureViewOutput state = this.state;
            // A connection is made only when none is held; if one already exists, the new surface
            // is not connected.
            if (state.processorOutput.get() == null) {
                ImageProcessor.Output.Purpose purpose = state.outputPurpose;
                NullChecks.checkNotNull(purpose, "purpose");
                SurfaceTextureInput input = new SurfaceTextureInput(surfaceTexture, purpose, Integer.MIN_VALUE);
                Set options = state.outputOptions;
                Closeable connection = state.imageProcessor.connectOutputWithOptions(input, options);
                // Store the new connection; if another one is already held, close it and try again.
                while (true) {
                    AtomicReference processorOutput = state.processorOutput;
                    boolean stored;
                    while (true) {
                        // The inner loop repeats only when compareAndSet fails and get then sees
                        // null, meaning the slot was cleared between the two reads.
                        if (processorOutput.compareAndSet(null, connection)) {
                            stored = true;
                            break;
                        }
                        if (processorOutput.get() != null) {
                            stored = false;
                            break;
                        }
                    }
                    if (stored) {
                        return;
                    }
                    // If another connection already fills the slot, it is taken out and closed,
                    // and the outer loop tries again to store this one, so the newest connection
                    // ends up held.
                    Closeable previous = (Closeable) processorOutput.getAndSet(null);
                    if (previous != null) {
                        previous.close();
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including a checked IOException from close, propagates as it is
            // through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        try {
            NullChecks.checkNotNull(surfaceTexture, "surface");
            // getAndSet clears the slot atomically, so only one caller gets a given connection and
            // closes it.
            Closeable processorOutput = this.state.processorOutput.getAndSet(null);
            if (processorOutput == null) {
                // Returning true tells TextureView that the SurfaceTexture may be released,
                // whether or not a connection was held.
                return true;
            }
            processorOutput.close();
            return true;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // A size change does not reconnect the output; only the null check runs.
        NullChecks.checkNotNull(surfaceTexture, "surface");
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        NullChecks.checkNotNull(surfaceTexture, "surface");
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
