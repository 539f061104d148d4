package com.belrorix.camerakit.internal;

import java.util.List;

/** What FaceDetectorWrapper have in common. */
public interface FaceDetection {
    void close();

    List detectFaces(Nv21Frame p0);

    void finalize();

    boolean isOperational();
}
