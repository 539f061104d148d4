package com.belrorix.camerakit.internal;

/** What LensPipelineSupplier have in common. */
public interface Producer {
    Object invoke();
}
