/*
 * Function reference to SystemClock2.now: given a TimeUnit, it returns the current wall-clock time
 * in that unit, boxed as a Long.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class NowFunction2 extends kotlin.jvm.internal.FunctionReferenceImpl implements Callback {
    public NowFunction2() {
        super(1, SystemClock2.INSTANCE, SystemClock2.class, "now", "now(Ljava/util/concurrent/TimeUnit;)J", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        TimeUnit timeUnit = (TimeUnit) obj;
        Preconditions2.checkNotNull(timeUnit, "p0");
        ((SystemClock2) this.receiver).getClass();
        // The conversion from milliseconds truncates, so 1500 ms expressed in SECONDS gives 1.
        return Long.valueOf(timeUnit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS));
    }
}
