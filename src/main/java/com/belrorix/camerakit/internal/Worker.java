package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/** The common base of ScheduledWorker; each kind gives the members below. */
public abstract class Worker {
    public abstract void dispose();

    public abstract boolean isDisposed();

    public abstract Disposable schedule(Runnable p0, long p1, TimeUnit p2);
}
