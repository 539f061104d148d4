package com.belrorix.camerakit.internal;

/** What BitDepthReader have in common. */
public interface SampleReader {
    int getSampleCount();

    int getSampleType();

    int readSample();
}
