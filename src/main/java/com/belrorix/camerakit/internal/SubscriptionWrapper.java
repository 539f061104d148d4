/*
 * On each subscribe, creates a fresh RunningStatistics entry, registers it in the pool, sets up
 * its removal when the emitter is disposed, and emits it once.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionWrapper
  implements ObservableOnSubscribe
{
  public final SubscriptionPool pool;
  
  public SubscriptionWrapper(SubscriptionPool paramSubscriptionPool)
  {
    this.pool = paramSubscriptionPool;
  }
  
  @Override
  public final void subscribe(ObservableCreateEmitter paramEmitter2)
  {
    RunningStatistics localRunningStatistics = new RunningStatistics();
    if (!DisposableHelper.isDisposed((Disposable)paramEmitter2.get()))
    {
      // The removal hook is attached before the entry is added, and both steps are skipped if the
      // emitter is already disposed.
      DisposableHelper.set(paramEmitter2, Disposable.wrap(new RemoveEntryTask2(this.pool, localRunningStatistics)));
      this.pool.entries.add(localRunningStatistics);
    }
    // Checked again because the emitter can be disposed between registration and emission.
    if (!DisposableHelper.isDisposed((Disposable)paramEmitter2.get())) {
      paramEmitter2.onNext(localRunningStatistics);
    }
  }
}
