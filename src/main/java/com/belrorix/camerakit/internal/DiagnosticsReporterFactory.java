/*
 * Schedules a new OpenGlInfoCollector, built from the stored callbacks, reporter and clock, on
 * each getSubscriber call, and returns the scheduler's handle as the Disposable. getObservable
 * adapts this factory through CompletableHelper.
 */
package com.belrorix.camerakit.internal;

public final class DiagnosticsReporterFactory implements ObservableProvider {
    public final Scheduler scheduler;
    public final Supplier onStarted;
    public final Function12 onFinished;
    public final DisplaySink eventReporter;
    public final Clock clock;

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    public DiagnosticsReporterFactory(Scheduler scheduler, Supplier onStarted, Function12 onFinished, DisplaySink displaySink, Clock clock) {
        this.scheduler = scheduler;
        this.onStarted = onStarted;
        this.onFinished = onFinished;
        this.eventReporter = displaySink;
        this.clock = clock;
    }

    @Override
    public final Disposable getSubscriber() {
        // A null handle from the scheduler fails the null check and is not returned.
        ResourceHandle schedule = this.scheduler.schedule(new OpenGlInfoCollector(this.onStarted, this.onFinished, this.eventReporter, this.clock));
        Preconditions2.checkExpressionNotNull(schedule, "diagnosticsEventReporter…        }\n        }\n    }");
        return schedule;
    }
}
