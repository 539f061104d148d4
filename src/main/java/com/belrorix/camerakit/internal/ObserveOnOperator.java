/*
 * Operator that delivers the source's signals via a scheduler. With an ImmediateScheduler it
 * subscribes the observer directly; otherwise it wraps the observer in an ObserveOnSubscriber with
 * a new worker and the configured buffer size.
 */
package com.belrorix.camerakit.internal;

public final class ObserveOnOperator extends BaseSubscriber {
  public final Scheduler provider;

  public final int bufferSize;

  public ObserveOnOperator(Observable source, Scheduler scheduler, int bufferSize) {
    super(source);
    this.provider = scheduler;
    this.bufferSize = bufferSize;
  }

  @Override
  public final void subscribeActual(Observer ko) {
    Scheduler provider = this.provider;
    boolean immediate = provider instanceof ImmediateScheduler;
    EventQueue upstream = this.source;
    if (immediate) {
      upstream.subscribe(ko);
    }
    else {
      // A new worker is created for each subscription.
      Worker worker = provider.createWorker();
      upstream.subscribe(new ObserveOnSubscriber(ko, worker, bufferSize));
    }
  }
}
