/*
 * Holds the state of one scheduled task: its config, dispatcher, executor and lifecycle, plus
 * mutable running, lastRunTime and scheduledFuture fields. These fields have no synchronization of
 * their own.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class ScheduledTaskHolder {
    public final Config2 config;
    public final ScheduledExecutorService executor;
    public final TaskDispatcher dispatcher;
    public final Lifecycle2 lifecycle;
    public boolean running;
    public long lastRunTime;
    public ScheduledFuture scheduledFuture;

    public ScheduledTaskHolder(Config2 config, TaskDispatcher dispatcher, ScheduledExecutorService executor, Lifecycle2 lifecycle) {
        this.config = config;
        this.dispatcher = dispatcher;
        this.executor = executor;
        this.lifecycle = lifecycle;
        // The lifecycle is started in the constructor, so creating the holder already starts it.
        lifecycle.start();
    }
}
