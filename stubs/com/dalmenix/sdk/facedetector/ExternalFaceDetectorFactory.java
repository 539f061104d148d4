/*
 * Stand-in for the lens engine's core SDK (the face detector factory interface), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.facedetector;

public interface ExternalFaceDetectorFactory {
    enum DetectionQuality { LOW, HIGH }

    FaceDetector create(DetectionQuality quality);
}
