package com.belrorix.camerakit.internal;

/** What ReleaseAction2 have in common. */
public interface NullaryFunction {
    Object invoke();
}
