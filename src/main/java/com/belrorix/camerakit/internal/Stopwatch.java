package com.belrorix.camerakit.internal;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MICROSECONDS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.NANOSECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * An object that measures elapsed time in nanoseconds.
 *
 * <p>Starting a stopwatch that is already running is an error.
 *
 * <p><b>Note:</b> This class is not thread-safe.
 */
public final class Stopwatch {

    public boolean running;
    public long startNanos;

    /**
     * Returns the current elapsed time shown on this stopwatch.
     */
    public long elapsedNanos() {
        // A stopwatch that was never started reports 0.
        if (running) {
            return System.nanoTime() - startNanos;
        }
        return 0;
    }

    /**
     * Starts the stopwatch.
     *
     * @throws IllegalStateException if the stopwatch is already running.
     */
    public void start() {
        // Starting a running stopwatch throws IllegalStateException with this message.
        Checks.checkState("This stopwatch is already running.", !running);
        running = true;
        startNanos = System.nanoTime();
    }

    /**
     * Returns a string representation of the current elapsed time.
     */
    @Override
    public String toString() {
        long nanos = elapsedNanos();

        // Picks the largest unit holding at least one whole unit. For example, 1,500,000 ns
        // becomes 1.5 ms and prints as "1.500 ms".
        TimeUnit unit = chooseUnit(nanos);
        double value = (double) nanos / NANOSECONDS.convert(1, unit);

        // %.4g prints four significant digits. Locale.ROOT keeps "." as the decimal separator
        // whatever the device locale.
        return String.format(Locale.ROOT, "%.4g", value) + " " + abbreviate(unit);
    }

    private static TimeUnit chooseUnit(long nanos) {
        if (DAYS.convert(nanos, NANOSECONDS) > 0) {
            return DAYS;
        }
        if (HOURS.convert(nanos, NANOSECONDS) > 0) {
            return HOURS;
        }
        if (MINUTES.convert(nanos, NANOSECONDS) > 0) {
            return MINUTES;
        }
        if (SECONDS.convert(nanos, NANOSECONDS) > 0) {
            return SECONDS;
        }
        if (MILLISECONDS.convert(nanos, NANOSECONDS) > 0) {
            return MILLISECONDS;
        }
        if (MICROSECONDS.convert(nanos, NANOSECONDS) > 0) {
            return MICROSECONDS;
        }
        return NANOSECONDS;
    }

    private static String abbreviate(TimeUnit unit) {
        switch (unit) {
            case NANOSECONDS:
                return "ns";
            case MICROSECONDS:
                // Greek mu followed by s.
                return "\u03bcs";
            case MILLISECONDS:
                return "ms";
            case SECONDS:
                return "s";
            case MINUTES:
                return "min";
            case HOURS:
                return "h";
            case DAYS:
                return "d";
            default:
                // Reached for no TimeUnit constant, since all seven are handled above.
                throw new AssertionError();
        }
    }
}
