package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/** The common base of ScheduledWorker2, SwitchingScheduler, ThreadPoolScheduler, vc3; each kind gives the members below. */
public abstract class SchedulerWorker {
    public abstract Disposable b(Runnable p0, long p1, TimeUnit p2);

    public abstract void c();

    public abstract void dispose();

    public abstract boolean isDisposed();

    public abstract boolean o();

    public abstract void run();

    public abstract Disposable schedule(Runnable p0);

    public abstract Disposable schedule(Runnable p0, long p1, TimeUnit p2);

    public abstract Disposable scheduleDirect(Runnable p0);

    public abstract void shutdown();
}
