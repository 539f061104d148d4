/*
 * Mutable holder for a timestamp, a count and a payload; the constructor only null-checks its
 * source.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class TimedValue {
    public long timestampNanos;
    public int count;
    public Object payload;

    public TimedValue(ValueSource source) {
        Objects.requireNonNull(source);
    }
}
