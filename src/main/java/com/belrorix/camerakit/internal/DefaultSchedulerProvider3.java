package com.belrorix.camerakit.internal;

/**
 * SchedulerAdapter fixed to Preconditions3's default instance; it adds nothing else.
 */
public final class DefaultSchedulerProvider3 extends SchedulerAdapter {
    public DefaultSchedulerProvider3() {
        super(Checks.getDefaultInstance());
    }
}
