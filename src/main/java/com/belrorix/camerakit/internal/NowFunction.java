/*
 * Callable reference to Clock.now bound to one Clock instance, returning that clock's reading.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/**
 * Function reference to {@link Clock#now(java.util.concurrent.TimeUnit)}.
 */
public final class NowFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function12 {

    public NowFunction(Clock clock) {
        // Arity one, the bound clock as receiver, owner class, method name and JVM signature of
        // now(TimeUnit).
        super(1, clock, Clock.class, "now", "now(Ljava/util/concurrent/TimeUnit;)J", 0);
    }

    @Override
    public Object invoke(Object o) {
        // The single argument must be a TimeUnit; null is rejected before the clock is read, and
        // the long result is boxed.
        TimeUnit unit = (TimeUnit) o;
        Preconditions2.checkNotNullParameter(unit, "p0");
        return ((Clock) this.receiver).now(unit);
    }
}
