/*
 * Converts each numeric value from the given unit to milliseconds; TimeUnit.toMillis saturates at
 * Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing, and fractions are truncated by
 * longValue.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class MillisConverter implements Mapper {
    public final TimeUnit unit;

    public MillisConverter(TimeUnit timeUnit) {
        this.unit = timeUnit;
    }

    @Override
    public final Object apply(Object obj) {
        return Long.valueOf(this.unit.toMillis(((Number) obj).longValue()));
    }
}
