/*
 * Creates an observable source that registers a new RunningStatistics listener in the shared
 * registry for each subscriber and emits that listener once.
 */
package com.belrorix.camerakit.internal;

public final class DisposableTracker implements ObservableOnSubscribe {
  public final ListenerRegistry disposables;

  public DisposableTracker(ListenerRegistry disposables) {
    this.disposables = disposables;
  }

  @Override
  public void subscribe(ObservableCreateEmitter emitter) {
    RunningStatistics listener = new RunningStatistics();
    if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
      // The removal action is attached before the listener is added, so disposing the emitter
      // later takes this listener out of the registry.
      DisposableHelper.set(emitter,
          Disposable.fromAction(new RemoveListenerTask(disposables, listener)));
      disposables.listeners.add(listener);
    }
    // Checked again because the emitter may have been disposed between registration and emission.
    if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
      emitter.onNext(listener);
    }
  }
}
