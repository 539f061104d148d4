/*
 * Provides diagnostics reporting. getSubscriber() builds a new DiagnosticsEventReporter from the
 * clock and display sink on each call, schedules it directly on the scheduler and returns the
 * non-null handle. getObservable() hands this provider to CompletableHelper.toObservable.
 */
package com.belrorix.camerakit.internal;

public final class DiagnosticsReporterProvider implements ObservableProvider {

    public final Scheduler scheduler;
    public final EventClock clock;
    public final DisplaySink reporter;

    public DiagnosticsReporterProvider(Scheduler scheduler, EventClock clock, DisplaySink reporter) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.reporter = reporter;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        DiagnosticsEventReporter diagnosticsEventReporter = new DiagnosticsEventReporter(this.clock, this.reporter);

        Disposable observable = this.scheduler.scheduleDirect(diagnosticsEventReporter);
        Preconditions2.checkNotNullExpressionValue(observable, "diagnosticsEventReporter…        )\n        )\n    }");
        return observable;
    }

}
