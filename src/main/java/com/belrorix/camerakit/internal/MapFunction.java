package com.belrorix.camerakit.internal;

/** What TimestampValidationMapper have in common. */
public interface MapFunction {
    Object apply(Object p0);
}
