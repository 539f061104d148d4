package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/** The common base of ShutdownAwareScheduler; each kind gives the members below. */
public abstract class TaskScheduler {
    public abstract boolean isShutdown();

    public abstract SubscriptionHandle schedule(Runnable p0);

    public abstract SubscriptionHandle scheduleDelayed(Runnable p0, long p1, TimeUnit p2);

    public abstract void shutdown();
}
