/*
 * Transformer built from a marker stream that emits PriorityMarker.INSTANCE once up front and
 * again each time downloadPriority emits. Each apply combines that stream with the given upstream
 * through a LensListSorter and keys the result with the default selector.
 */
package com.belrorix.camerakit.internal;

public final class LensMarkerObservable implements LensMarker2 {
  public final Lambda function;
  public final SharedObservable subscriber;

  public LensMarkerObservable(Observable downloadPriority, String logPrefix,
      Function22 function2) {
    Preconditions2.checkNotNullParameter(downloadPriority, "downloadPriority");
    Preconditions2.checkNotNullParameter(logPrefix, "logPrefix");
    this.function = (Lambda) function2;
    PriorityMarker marker = PriorityMarker.INSTANCE;
    MarkedObservable marked = downloadPriority.mapTo(marker);
    // The shared marker stream is built once here and reused by every apply call.
    this.subscriber = Observable.concat(Observable.just(marker), marked).share();
  }

  @Override
  public final EventQueue apply(Observable upstream) {
    Preconditions2.checkNotNullParameter(upstream, "upstream");
    Observable instance = Observable.combine(new LensListSorter(this), subscriber, upstream);
    DefaultKeySelector selector = DefaultKeySelector.INSTANCE;
    return new KeyedObservable(instance, selector);
  }
}
