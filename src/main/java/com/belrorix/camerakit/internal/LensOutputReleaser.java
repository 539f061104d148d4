/*
 * Task that detaches one output from a lens image processor. It removes the output's surface
 * source from the processor's map and marks outputs as changed. If a source was registered, it
 * applies the given options to that source and closes it. It then counts down a latch so that a
 * thread waiting on it can continue once the release attempt is over.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class LensOutputReleaser implements Runnable {

    public final LensCoreImageProcessor processor;

    public final Pair2 outputWithOptions;

    public final CountDownLatch lock;

    public final ImageProcessor.Output output;

    public final Set options;

    public LensOutputReleaser(LensCoreImageProcessor processor, Pair2 pair2, CountDownLatch countDownLatch, ImageProcessor.Output output, Set set) {
        this.processor = processor;
        this.outputWithOptions = pair2;
        this.lock = countDownLatch;
        this.output = output;
        this.options = set;
    }

    @Override
    public final void run() {
        try {
            LensCoreImageProcessor lensCoreImageProcessor = this.processor;
            // Each captured value is null-checked inside the try, so a failed check leaves through
            // sneakyThrow like any other throwable.
            Preconditions2.checkNotNull(lensCoreImageProcessor, "this$0");
            Pair2 pair2 = this.outputWithOptions;
            Preconditions2.checkNotNull(pair2, "$outputWithOptions");
            CountDownLatch countDownLatch = this.lock;
            Preconditions2.checkNotNull(countDownLatch, "$lock");
            ImageProcessor.Output output = this.output;
            Preconditions2.checkNotNull(output, "$output");
            Set set = this.options;
            Preconditions2.checkNotNull(set, "$options");
            // outputsChanged is set even when remove returns null, that is, when no source was
            // registered for this pair; in that case the processor still sees a change and only
            // the latch is released.
            VideoSurfaceSource videoSurfaceSource = (VideoSurfaceSource) lensCoreImageProcessor.outputs.remove(pair2);
            lensCoreImageProcessor.outputsChanged.set(true);
            if (videoSurfaceSource != null) {
                LensLibraryLog.logger.debug("LensCoreImageProcessor", "Attempting to release output: " + output);
                try {
                    // Lets the catch below name a checked exception that the loop does not declare.
                    if (false) {
                        throw (EglException) null;
                    }
                    // For each option of the a_2 kind, the surface is cleared with clearWithColor
                    // using that option's field.
                    for (ImageProcessor.Output.e_2 next : (Iterable<ImageProcessor.Output.e_2>) set) {
                        if (next instanceof ImageProcessor.Output.e_2.a_2) {
                            lensCoreImageProcessor.clearWithColor(videoSurfaceSource, ((ImageProcessor.Output.e_2.a_2) next).a);
                        } else {
                            boolean z = next instanceof ImageProcessor.Output.e_2.b_2;
                        }
                    }
                } catch (EglException e) {
                    // A GL failure is logged and the remaining options are skipped; the finally
                    // block still closes the source.
                    LensLibraryLog.logger.error("LensCoreImageProcessor", "Could not apply options " + set + " to [" + output + "] on disconnect due to a GL error", e);
                } finally {
                    // Runs on both the normal path and the GL-error path, so a removed source is
                    // closed whether or not its options applied.
                    videoSurfaceSource.close();
                }
                LensLibraryLog.logger.debug("LensCoreImageProcessor", "Released output: " + output);
            }
            // Reached whether or not a source was found, so a waiter on the latch resumes after
            // each completed release attempt.
            countDownLatch.countDown();
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves run() unchanged even though run()
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast performs no check and the original throwable is
        // thrown; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
