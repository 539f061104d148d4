/*
 * Casts each value to TimestampedSnapshot and returns that same object, so a non-null value of any
 * other type throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

/**
 * Returns its input unchanged.
 */
public final class TimestampValidationMapper implements MapFunction {
    @Override
    public final Object apply(Object value) {
        TimestampedSnapshot snapshot = (TimestampedSnapshot) value;
        int mode = TimestampValidation.mode;
        return snapshot;
    }
}
