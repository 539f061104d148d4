/*
 * Formats durations for timing logs and writes FINE log lines that name a queue, a padded message
 * and an operation.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public abstract class DurationFormatter {

    // Rounds a nanosecond duration to s, ms or µs and right-aligns it in six characters.
    public static final String formatDuration(long nanos) {
        String format;
        // Each branch adds or subtracts half a unit before Java's truncating division, which
        // rounds half away from zero. For example, 1,499,999 ns gives (1499999+500000)/1000000 =
        // 1, shown as "  1 ms". The 999500 bounds keep 999,500 ns from showing as 1000 µs.
        if (nanos <= -999500000) {
            format = (nanos - 500000000) / 1000000000 + " s ";
        } else if (nanos <= -999500) {
            format = (nanos - 500000) / 1000000 + " ms";
        } else if (nanos <= 0) {
            format = (nanos - 500) / 1000 + " µs";
        } else if (nanos < 999500) {
            format = (nanos + 500) / 1000 + " µs";
        } else if (nanos < 999500000) {
            format = (nanos + 500000) / 1000000 + " ms";
        } else {
            format = (nanos + 500000000) / 1000000000 + " s ";
        }
        return String.format("%6s", Arrays.copyOf(new Object[]{format}, 1));
    }

    public static final void log(TimedOperation timedOperation, OperationQueue queue, String message) {
        LoggerHolder.logger.fine(queue.name + " " + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)) + ": " + timedOperation.name);
    }
}
