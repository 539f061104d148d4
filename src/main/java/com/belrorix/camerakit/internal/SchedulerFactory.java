/*
 * Supplies a new ContextAwareScheduledExecutor on each call, wrapping the session's scheduled
 * executor together with the component's path.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SchedulerFactory extends LambdaBase implements Supplier {

    public final LensesDependencies component;

    public SchedulerFactory(LensesDependencies component) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object get() {
        LensesDependencies component = this.component;
        // The cast throws ClassCastException if the session's executor is not a
        // ScheduledThreadPoolExecutor.
        return new ContextAwareScheduledExecutor(
                (ScheduledThreadPoolExecutor) component.session.scheduledExecutor(), component.path);
    }
}
