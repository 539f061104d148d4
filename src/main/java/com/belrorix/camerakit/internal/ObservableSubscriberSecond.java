/*
 * For each subscription, creates a RunningStatistics observer, adds it to the operation's
 * listeners and emits it downstream. Disposing the subscription runs RemoveEntryTask for that same
 * observer.
 */
package com.belrorix.camerakit.internal;

public final class ObservableSubscriberSecond implements ObservableOnSubscribe {
  public final ClearTexturesOperation observers;

  public ObservableSubscriberSecond(ClearTexturesOperation observers) {
    this.observers = observers;
  }

  @Override
  public final void subscribe(ObservableCreateEmitter emitter) {
    RunningStatistics observer = new RunningStatistics();
    if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
      ClearTexturesOperation observers = this.observers;
      // The removal action is attached before the observer is added, and only while the emitter is
      // not disposed.
      DisposableHelper.set(emitter, Disposable.fromAction(new RemoveEntryTask(observers, observer)));
      observers.listeners.add(observer);
    }

    // Checked again so nothing is emitted to a subscriber that has already disposed.
    if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
      emitter.onNext(observer);
    }
  }
}
