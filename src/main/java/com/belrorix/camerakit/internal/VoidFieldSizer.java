/*
 * Reader for Void fields that consumes nothing and returns the buffer's current read index
 * unchanged.
 */
package com.belrorix.camerakit.internal;

/** {@link Marker4} for {@link Void} instances. */
public final class VoidFieldSizer implements Marker4 {

    @Override
    public final int read(
            ReadableBuffer input,
            int offset,
            Object value,
            int nestingLimit) {
        return input.getReadIndex();
    }
}
