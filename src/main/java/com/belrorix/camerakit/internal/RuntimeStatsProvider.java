/*
 * Each time getSubscriber runs, it reports a runtime metric holding the available processor count
 * and the current time in milliseconds, then returns an empty disposable because there is nothing
 * to cancel.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class RuntimeStatsProvider implements ObservableProvider {
  public final Runtime runtime;
  public final DisplaySink reporter;
  public final Clock clock;

  @Override
  public Observable getObservable() {
    // Passes this provider to CompletableHelper to build the observable.
    return CompletableHelper.toObservable(this);
  }

  public RuntimeStatsProvider(Runtime runtime, DisplaySink reporter, Clock clock) {
    this.runtime = runtime;
    this.reporter = reporter;
    this.clock = clock;
  }

  @Override
  public Disposable getSubscriber() {
    reporter.accept(
        new RuntimeMetric(
            "runtime",
            runtime.availableProcessors(),
            clock.now(TimeUnit.MILLISECONDS)));
    return EmptyQueueDisposable.INSTANCE;
  }
}
