/*
 * Clock that reads wall time in whatever unit the caller asks for.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class SystemClock2 implements Clock {
    
    public static final SystemClock2 INSTANCE = new SystemClock2();

    @Override
    public final long now(TimeUnit timeunit) {
        Preconditions2.checkNotNull(timeunit, "timeUnit");
        // Converts from milliseconds, so finer units gain no sub-millisecond detail and coarser
        // units truncate; for example, 1,500 ms read in SECONDS gives 1.
        return timeunit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
