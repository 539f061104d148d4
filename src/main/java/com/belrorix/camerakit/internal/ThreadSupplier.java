package com.belrorix.camerakit.internal;

/** What MediaCodecThreadSupplier implements. */
public interface ThreadSupplier {
    Object get();
}
