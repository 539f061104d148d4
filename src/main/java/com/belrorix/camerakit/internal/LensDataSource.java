package com.belrorix.camerakit.internal;

/** What LensSessionProvider have in common. */
public interface LensDataSource {
    Object invoke(Object p0);
}
