/*
 * Stand-in for the lens engine's core SDK (the engine face detector interface), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.facedetector;

import java.io.Closeable;
import java.nio.ByteBuffer;

public interface FaceDetector extends Closeable {
    /** Finds no face and is never operational. */
    FaceDetector NOOP = new FaceDetector() {
        @Override
        public boolean isOperational() { return false; }

        @Override
        public float[] detectFacesOnImage(int width, int height, ByteBuffer image) { return new float[0]; }

        @Override
        public void close() {}
    };

    boolean isOperational();

    float[] detectFacesOnImage(int width, int height, ByteBuffer image);
}
