package com.belrorix.camerakit.internal;

/**
 * Keeps when lens sessions start: each session build has it record the day and the time of its
 * start (CrashCheck), on the scheduler of its config.
 */
public final class CrashTracker {
    public final Clock clock;
    public final Supplier calendarSupplier;
    public final Config config;
    /** The start the latest check recorded, or null before the first. */
    public volatile CrashCheck lastStart;

    public CrashTracker(Clock clock, Supplier calendarSupplier, Config config) {
        this.clock = clock;
        this.calendarSupplier = calendarSupplier;
        this.config = config;
    }

    public static final class Config {
        public final Scheduler scheduler;

        public Config(Scheduler scheduler) {
            this.scheduler = scheduler;
        }
    }
}
