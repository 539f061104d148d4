package com.belrorix.camerakit.internal;

/** What LensKeyMapper have in common. */
public interface ItemFunction {
    Object apply(Object p0);
}
