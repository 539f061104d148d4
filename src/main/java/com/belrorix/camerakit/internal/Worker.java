package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/** Runs the tasks given to it, in order, on the thread or executor behind it, until disposed. */
public abstract class Worker implements Disposable {
    public abstract void dispose();

    public abstract boolean isDisposed();

    public abstract Disposable schedule(Runnable p0, long p1, TimeUnit p2);

    /** Runs the task as soon as the worker gets to it. */
    public Disposable schedule(Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
