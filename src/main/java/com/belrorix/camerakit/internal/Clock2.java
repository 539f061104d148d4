/*
 * One shared system clock; INSTANCE, DEFAULT, SYSTEM and instance all name it, and read is the
 * same as now.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/** The system clock: the wall-clock time in the unit asked for. */
public final class Clock2 implements Clock {
    public static final Clock2 INSTANCE = new Clock2();
    public static final Clock2 DEFAULT = INSTANCE;
    public static final Clock2 SYSTEM = INSTANCE;
    public static final Clock2 instance = INSTANCE;

    private Clock2() {
    }

    @Override
    public long now(TimeUnit unit) {
        // Precision stays at milliseconds: NANOSECONDS gives a multiple of 1,000,000 and SECONDS
        // truncates.
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public long read(TimeUnit unit) {
        return now(unit);
    }
}
