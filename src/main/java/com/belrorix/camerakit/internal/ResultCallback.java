package com.belrorix.camerakit.internal;

/**
 * Callback that receives a ByteStats result through its single method.
 */
public interface ResultCallback {
    void onResult(ByteStats result);
}
