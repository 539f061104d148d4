package com.belrorix.camerakit.internal;

import android.os.Handler;

/**
 * Renderer factory that ignores the handler and all four callbacks and always returns the single
 * stored audio renderer.
 */
public final class SingleAudioRendererFactory implements RendererFactory {
    public final AudioRenderer audioRenderer;

    public SingleAudioRendererFactory(AudioRenderer audioRenderer) {
        this.audioRenderer = audioRenderer;
    }

    @Override
    public final AudioRenderer[] buildRenderers(Handler handler, PreviewSurfaceCallbacks previewSurfaceCallbacks, PreviewSurfaceCallbacks previewSurfaceCallbacks2, PreviewSurfaceCallbacks previewSurfaceCallbacks3, PreviewSurfaceCallbacks previewSurfaceCallbacks4) {
        AudioRenderer audioRenderer2 = this.audioRenderer;
        Preconditions2.checkNotNull(audioRenderer2, "$audioRenderer");
        // A new one-element array is built on each call, so a caller changing it does not affect
        // later results.
        return new AudioRenderer[]{audioRenderer2};
    }
}
