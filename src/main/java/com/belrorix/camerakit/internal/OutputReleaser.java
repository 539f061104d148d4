/*
 * Closes an image-processor output once. The first close flips the shared closed flag, posts a
 * LensOutputReleaser to the processor's GL thread and waits up to one second for it. Later closes,
 * including ones racing the first, do nothing.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OutputReleaser implements Closeable {
    public final AtomicBoolean closed;
    public final LensCoreImageProcessor processor;
    public final ImageProcessor.Output output;
    public final Pair2 outputWithOptions;
    public final Set options;

    public OutputReleaser(AtomicBoolean closed, LensCoreImageProcessor processor, ImageProcessor.Output output, Pair2 outputWithOptions, Set options) {
        this.closed = closed;
        this.processor = processor;
        this.output = output;
        this.outputWithOptions = outputWithOptions;
        this.options = options;
    }

    @Override
    public void close() {
        try {
            AtomicBoolean closed = this.closed;
            LensCoreImageProcessor processor = this.processor;
            ImageProcessor.Output output = this.output;
            Pair2 outputWithOptions = this.outputWithOptions;
            Set options = this.options;
            // compareAndSet lets exactly one caller through even when close is called from several
            // threads.
            if (closed.compareAndSet(false, true)) {
                // The latch is handed to LensOutputReleaser; close waits for its count to reach
                // zero.
                CountDownLatch latch = new CountDownLatch(1);
                processor.runOnGlThread.invoke(
                        (new LensOutputReleaser(processor, outputWithOptions, latch, output, options))
                );
                // On timeout the delay is only logged and close returns; an InterruptedException
                // from await is passed out by rethrow.
                boolean released = latch.await(1L, TimeUnit.SECONDS);
                if (!released) {
                    String message = "Timed out while waiting to release output: " + output;
                    SharedState.lock.log("LensCoreImageProcessor", message);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
