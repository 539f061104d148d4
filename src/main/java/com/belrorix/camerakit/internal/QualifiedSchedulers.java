package com.belrorix.camerakit.internal;

/** The lens core's qualified schedulers (LensesDependencies): callers read its layers and policy from the implementation. */
public interface QualifiedSchedulers {
}
