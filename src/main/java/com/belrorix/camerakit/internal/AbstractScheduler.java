package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/** The common base of HandlerScheduler2; each kind gives the members below. */
public abstract class AbstractScheduler {
    public abstract Worker createWorker();

    public abstract Disposable schedule(Runnable p0, long p1, TimeUnit p2);
}
