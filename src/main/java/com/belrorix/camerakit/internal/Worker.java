package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/** The common base of ScheduledWorker; each kind gives the members below. */
public abstract class Worker {
    public abstract void dispose();

    public abstract boolean isDisposed();

    public abstract Disposable schedule(Runnable p0, long p1, TimeUnit p2);

    /** Runs the task as soon as the worker gets to it. */
    public Disposable schedule(Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }
}
