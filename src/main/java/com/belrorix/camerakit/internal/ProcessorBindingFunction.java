/*
 * Mapper that turns a nested pair into a ProfilingImageProcessor using three fixed display sinks.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

public final class ProcessorBindingFunction implements Mapper {
    public final DisplaySink first;
    public final DisplaySink second;
    public final DisplaySink third;

    public ProcessorBindingFunction(DisplaySink firstSink, DisplaySink secondSink, DisplaySink thirdSink) {
        this.first = firstSink;
        this.second = secondSink;
        this.third = thirdSink;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be Pair2(LensCore, Pair2(any, ImageProcessor)); the inner pair's first
        // element is ignored, and a value of another type in a read position fails with
        // ClassCastException.
        Pair2 pair2 = (Pair2) obj;
        Preconditions2.checkNotNullParameter(pair2, "<name for destructuring parameter 0>");
        LensCore lensCore = (LensCore) pair2.first;
        Pair2 innerPair = (Pair2) pair2.second;
        return new ProfilingImageProcessor(lensCore, (ImageProcessor) innerPair.second, this.first, this.second, this.third);
    }
}
