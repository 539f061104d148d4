/*
 * On each subscription it creates a RunningStatistics task, installs a RegistryRemovalTask for it
 * as the emitter's disposable, adds it to pending.tasks and sets it as the emitter's cancellable.
 */
package com.belrorix.camerakit.internal;

public final class ExecutionListener implements ObservableOnSubscribe {

  public final SubscriptionRegistry pending;

  public ExecutionListener(SubscriptionRegistry pending) {
    this.pending = pending;
  }

  @Override
  public final void subscribe(final ObservableCreateEmitter emitter) {
    final RunningStatistics task = new RunningStatistics();

    if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
      DisposableHelper.set(
        emitter,
        Disposable.wrap(new RegistryRemovalTask(pending, task))
      );
      pending.tasks.add(task);
    }

    // Rechecked because the emitter may be disposed after the first check.
    if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
      emitter.setCancellable(task);
    }
  }
}
