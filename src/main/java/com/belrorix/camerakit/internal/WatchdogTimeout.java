package com.belrorix.camerakit.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A timeout watched from a background thread: {@link #enter()} starts watching before an operation
 * that may block, {@link #exit()} stops it afterwards and tells whether the timeout fired meanwhile,
 * in which case {@link #timedOut()} has run (closing the socket, say, to unblock the operation).
 * The common base of PingTimeoutTask, SocketTimeoutCloser.
 */
public abstract class WatchdogTimeout extends Timeout {
    private static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Okio Watchdog");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture pending;
    private boolean fired;
    private long scheduled;

    public abstract void timedOut();

    public final void enter() {
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        long delay = timeoutNanos != 0L ? timeoutNanos : Long.MAX_VALUE;
        if (hasDeadline) {
            delay = Math.min(delay, getDeadline() - System.nanoTime());
        }
        synchronized (this) {
            if (pending != null) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            fired = false;
            final long generation = ++scheduled;
            pending = WATCHDOG.schedule(() -> fire(generation), Math.max(0L, delay), TimeUnit.NANOSECONDS);
        }
    }

    /** Stops watching; true when the timeout fired while watched. */
    public final boolean exit() {
        synchronized (this) {
            if (pending == null) {
                return false;
            }
            pending.cancel(false);
            pending = null;
            return fired;
        }
    }

    private void fire(long generation) {
        synchronized (this) {
            if (pending == null || generation != scheduled) {
                return;
            }
            fired = true;
        }
        timedOut();
    }
}
