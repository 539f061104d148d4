package com.belrorix.camerakit.internal;

/**
 * Supplies the frames as an Observable2.
 */
public interface StreamProvider {
    Observable2 observeFrames();
}
