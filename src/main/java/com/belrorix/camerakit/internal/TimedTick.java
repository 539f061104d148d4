/*
 * Shared Priority instance constructed with 1000L and true.
 */
package com.belrorix.camerakit.internal;

public final class TimedTick extends Priority {
    public static final TimedTick INSTANCE = new TimedTick();

    public TimedTick() {
        super(1000L, true);
    }
}
