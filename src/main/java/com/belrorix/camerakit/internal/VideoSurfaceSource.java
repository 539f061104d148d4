/*
 * Closeable contract for a video source that exposes a Surface, seeking, readiness, release and
 * its SurfaceViewport state.
 */
package com.belrorix.camerakit.internal;

import android.view.Surface;

import java.io.Closeable;

public interface VideoSurfaceSource extends Closeable {
    void seek(long position);

    Surface getSurface();

    boolean isReady();

    void release();

    SurfaceViewport getState();
}
