/*
 * Runnable that attaches an image-processor output to a LensCoreImageProcessor by wrapping the
 * output's SurfaceTexture in a new Surface. All captured values are null-checked first. They are
 * then passed to LensCoreImageProcessor.attachSurface together with the closed flag, the options
 * and the output pair.
 */
package com.belrorix.camerakit.internal;

import android.view.Surface;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OutputSurfaceRunnable implements Runnable {

    public final ImageProcessor.Output output;
    public final AtomicBoolean closed;
    public final Set options;
    public final LensCoreImageProcessor processor;
    public final Pair2 outputWithOptions;

    public OutputSurfaceRunnable(ImageProcessor.Output output, AtomicBoolean closed, Set options, LensCoreImageProcessor processor, Pair2 outputWithOptions) {
        this.output = output;
        this.closed = closed;
        this.options = options;
        this.processor = processor;
        this.outputWithOptions = outputWithOptions;
    }

    @Override
    public final void run() {
        ImageProcessor.Output output = this.output;
        Preconditions2.checkParameterNotNull(output, "$output");
        AtomicBoolean atomicBoolean = this.closed;
        Preconditions2.checkParameterNotNull(atomicBoolean, "$closed");
        Set set = this.options;
        Preconditions2.checkParameterNotNull(set, "$options");
        LensCoreImageProcessor lensCoreImageProcessor = this.processor;
        Preconditions2.checkParameterNotNull(lensCoreImageProcessor, "");
        Pair2 pair2 = this.outputWithOptions;
        Preconditions2.checkParameterNotNull(pair2, "$outputWithOptions");
        // The cast requires a TextureOutput, so any other Output type throws ClassCastException
        // here. A new Surface is created on every run, and the final true is passed unchanged to
        // attachSurface.
        LensCoreImageProcessor.attachSurface(atomicBoolean, output, set, lensCoreImageProcessor, pair2, new Surface(((ImageProcessor.Output.TextureOutput) output).getSurfaceTexture()), true);
    }
}
