/*
 * Task that builds a RESET metrics event from the context and posts it on the context's own event
 * bus.
 */
package com.belrorix.camerakit.internal;

public final class ResetMetricsListenerTask implements Task2 {

    public final LensCoreContext context;

    public ResetMetricsListenerTask(LensCoreContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        LensCoreContext safeContext = this.context;
        // The null check runs before logging, so nothing is logged when the context is missing.
        Preconditions2.checkNotNull(safeContext, "");
        Logger.INSTANCE.log("EventListenerProfiler", "reset MetricsListener");
        MetricsEvent metricsEvent = safeContext.createEvent(MetricsEventType.RESET);
        MetricsEventBus metricsEventBus = safeContext.eventBus;
        metricsEventBus.post(metricsEvent);
    }
}
