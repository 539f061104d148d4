/*
 * Tracks keep-alive pings for a transport as a small state machine. Transport activity while IDLE
 * schedules the ping task after the configured delay, minus the time the stopwatch has measured.
 * Received data resets the stopwatch. It then marks a scheduled ping as PING_DELAYED, or, once a
 * ping was sent, cancels the idle timeout and either returns to IDLE or schedules the next ping.
 * Both methods are synchronized, so state, pingFuture and idleFuture change only under the
 * object's lock.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class KeepAliveMonitor {

    // The converted values are not kept.
    static {
        TimeUnit.SECONDS.toNanos(10L);

        TimeUnit.MILLISECONDS.toNanos(10L);
    }

    public final Transport transport;
    public final Stopwatch stopwatch;
    public final ScheduledTask pingTask;
    public final long pingDelayNanos;
    public final long pingTimeoutNanos;
    public final ScheduledExecutorService scheduler;
    public ScheduledFuture pingFuture;
    public ScheduledFuture idleFuture;
    /**
     * Starts IDLE, so the first onTransportActivity call is what schedules the first ping.
     */
    public KeepAliveState state = KeepAliveState.IDLE;
    public final ScheduledTask idleTask;

    public KeepAliveMonitor(Transport transport,
            ScheduledExecutorService scheduler,
            long keepAliveTimeInNanos,
            long keepAliveTimeoutInNanos) {
        // Each task wraps a callback that holds this monitor, so scheduled runs act on this same
        // state.
        this.idleTask = new ScheduledTask(new KeepaliveTask(this));
        this.pingTask = new ScheduledTask(new PingTask(this));
        this.stopwatch = new Stopwatch();
        this.transport = transport;
        Checks.checkNotNull(scheduler, "scheduler");
        this.scheduler = scheduler;
        this.pingDelayNanos = keepAliveTimeInNanos;
        this.pingTimeoutNanos = keepAliveTimeoutInNanos;
        // Leaves the stopwatch stopped and reset, the same state onDataReceived restores on every
        // call.
        this.stopwatch.running = false;
        this.stopwatch.reset();
    }

    public final synchronized void onDataReceived() {
        stopwatch.running = false;
        stopwatch.reset();
        KeepAliveState nextState = this.state;
        if (nextState == KeepAliveState.PING_SCHEDULED) {
            this.state = KeepAliveState.PING_DELAYED;
        } else if (nextState == KeepAliveState.PING_SENT || nextState == KeepAliveState.IDLE_AND_PING_SENT) {
            if (this.idleFuture != null) {
                this.idleFuture.cancel(false);
            }
            boolean isIdle = state == KeepAliveState.IDLE_AND_PING_SENT;
            if (isIdle) {
                this.state = KeepAliveState.IDLE;
            } else {
                this.state = KeepAliveState.PING_SCHEDULED;
                // This check fails if an earlier pingFuture is still stored when the next ping is
                // scheduled.
                Checks.checkState("There should be no outstanding pingFuture", pingFuture == null);
                this.pingFuture = this.scheduler.schedule(
                        pingTask,
                        this.pingDelayNanos,
                        TimeUnit.NANOSECONDS
                );
            }
        }
    }

    public final synchronized void onTransportActivity() {
        if (this.state == KeepAliveState.IDLE) {
            state = KeepAliveState.PING_SCHEDULED;
            // A stored pingFuture means a ping is already pending, so no second one is scheduled.
            if (this.pingFuture == null) {
                ScheduledExecutorService scheduler = this.scheduler;
                ScheduledTask pingTask = this.pingTask;
                long pingDelayNanos = this.pingDelayNanos;
                Stopwatch stopwatch = this.stopwatch;
                TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                // Delay is pingDelayNanos minus elapsed time; e.g. a 10 s delay with 3 s elapsed
                // schedules the ping 7 s out, and a negative result runs it at once.
                this.pingFuture = scheduler.schedule(
                        pingTask,
                        pingDelayNanos - timeUnit.convert(stopwatch.elapsedNanos(), timeUnit),
                        timeUnit
                );
            }
        } else if (state == KeepAliveState.IDLE_AND_PING_SENT) {
            // Drops the idle half of the combined state; the sent ping is still awaited, and
            // onDataReceived will then schedule the next ping instead of returning to IDLE.
            state = KeepAliveState.PING_SENT;
        }
    }
}
