/*
 * Builds two renderers per call, both sharing the given handler and the default codec selector.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.os.Handler;

public final class RendererFactory implements RenderersFactory {
    public final Context context;

    public RendererFactory(Context context, boolean enableExtensions) {
        this.context = context;
        this.enableExtensions = enableExtensions;
    }

    @Override
    public final Renderer[] buildRenderers(Handler handler, PreviewSurfaceCallbacks callbacks, PreviewSurfaceCallbacks callbacks2, PreviewSurfaceCallbacks callbacks3, PreviewSurfaceCallbacks callbacks4) {
        boolean extensionsEnabled = this.enableExtensions;
        Context context2 = this.context;
        Preconditions2.checkNotNullParameter(context2, "$context");
        CodecSelector codecSelector = CodecSelectors.DEFAULT;
        AudioCodecRenderer audioRenderer = new AudioCodecRenderer(context2, codecSelector, handler, callbacks2);
        VideoRendererSettings settings = new VideoRendererSettings();
        // The CodecMediaFormatRenderer comes first in the array and the audio renderer second;
        // each call gets fresh VideoRendererSettings.
        return new Renderer[]{new CodecMediaFormatRenderer(context2, handler, callbacks, extensionsEnabled, settings, codecSelector), audioRenderer};
    }

    public final boolean enableExtensions;
}
