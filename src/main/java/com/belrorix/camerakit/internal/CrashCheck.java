package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;

/** Records a session's start with its tracker: the day, month and year, and the time in milliseconds. */
public final class CrashCheck implements Callable {
    public final CrashTracker tracker;
    public final int day;
    public final int month;
    public final int year;
    public final long timeMillis;
    public final Object result;

    public CrashCheck(CrashTracker tracker, int day, int month, int year, long timeMillis, Object result) {
        this.tracker = tracker;
        this.day = day;
        this.month = month;
        this.year = year;
        this.timeMillis = timeMillis;
        this.result = result;
    }

    @Override
    public Object call() {
        tracker.lastStart = this;
        return result;
    }
}
