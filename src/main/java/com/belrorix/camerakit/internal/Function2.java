package com.belrorix.camerakit.internal;

/** What LensDetailsForwarder have in common. */
public interface Function2 {
    Object invoke(Object p0, Object p1);
}
