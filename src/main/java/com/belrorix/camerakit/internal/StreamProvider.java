package com.belrorix.camerakit.internal;

/**
 * Supplies the frames as an Observable.
 */
public interface StreamProvider {
    Observable observeFrames();
}
