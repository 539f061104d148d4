package com.belrorix.camerakit.internal;

/**
 * SchedulerAdapter fixed to TimestampMessage2's default instance; it adds nothing else.
 */
public final class MainThreadSchedulerProvider extends SchedulerAdapter {
    public MainThreadSchedulerProvider() {
        super(TimestampMessage2.getDefaultInstance());
    }
}
