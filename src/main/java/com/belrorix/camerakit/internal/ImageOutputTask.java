/*
 * Runnable that, when run, connects the output's surface to the lens image processor, passing on
 * the closed flag, the options and the output pairing captured at construction.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageOutputTask implements Runnable {
    public final ImageProcessor.Output output;
    public final AtomicBoolean closed;
    public final Set options;
    public final LensCoreImageProcessor processor;
    public final Pair2 outputWithOptions;

    public ImageOutputTask(ImageProcessor.Output output, AtomicBoolean closed, Set options, LensCoreImageProcessor processor, Pair2 outputWithOptions) {
        this.output = output;
        this.closed = closed;
        this.options = options;
        this.processor = processor;
        this.outputWithOptions = outputWithOptions;
    }

    @Override
    public final void run() {
        // Each captured value is null-checked before use, so a missing argument fails here and not
        // inside connectSurface.
        ImageProcessor.Output output = this.output;
        Preconditions2.checkNotNullParameter(output, "$output");
        AtomicBoolean closed = this.closed;
        Preconditions2.checkNotNullParameter(closed, "$closed");
        Set options = this.options;
        Preconditions2.checkNotNullParameter(options, "$options");
        LensCoreImageProcessor processor = this.processor;
        Preconditions2.checkNotNullParameter(processor, "");
        Pair2 outputWithOptions = this.outputWithOptions;
        Preconditions2.checkNotNullParameter(outputWithOptions, "$outputWithOptions");
        // The output is cast to SurfaceOutput, so only surface outputs may be given to this task,
        // and any other Output kind throws ClassCastException. The final false is passed to
        // connectSurface unchanged.
        LensCoreImageProcessor.connectSurface(closed, output, options, processor, outputWithOptions, ((ImageProcessor.Output.SurfaceOutput) output).getSurface(), false);
    }
}
