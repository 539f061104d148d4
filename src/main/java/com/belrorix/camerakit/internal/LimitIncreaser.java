/*
 * Doubles a limiter's counter once and logs a warning when the swap succeeds.
 */
package com.belrorix.camerakit.internal;

import java.util.logging.Level;

public final class LimitIncreaser implements Runnable {

    public final LimitCounter counter;

    public LimitIncreaser(LimitCounter counter) {
        this.counter = counter;
    }

    @Override
    public final void run() {
        LimitCounter counter = this.counter;
        long value = counter.value;
        // Math.max keeps the old value if doubling overflows: 4 becomes 8, but Long.MAX_VALUE
        // stays as it is.
        long increasedValue = Math.max(2L * value, value);
        Limiter limiter = counter.owner;
        // Succeeds only while the limiter's counter still equals this counter's value, so after a
        // concurrent change nothing is set and nothing is logged.
        if (limiter.counter.compareAndSet(counter.value, increasedValue)) {
            Limiter.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[] { limiter.name, Long.valueOf(increasedValue) });
        }
    }
}
