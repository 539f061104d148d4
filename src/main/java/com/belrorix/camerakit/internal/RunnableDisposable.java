/*
 * Runnable wrapper that can be cancelled. The inherited reference holds the task until it runs or
 * is disposed, and two slots hold related disposables that are cleared with it. Disposing before
 * the run stops the task from running and disposes both slots. Running clears the reference and
 * marks both slots DISPOSED whether the task returns or throws.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference implements Runnable, Disposable {
  public final DisposableSlot firstDisposable = new DisposableSlot();
  public final DisposableSlot secondDisposable = new DisposableSlot();

  public RunnableDisposable(Runnable runnable) {
    super(runnable);
  }

  @Override
  public final void dispose() {
    // getAndSet makes repeat calls harmless: only the call that takes the non-null task disposes
    // the slots.
    Object obj = getAndSet(null);
    if (obj != null) {
      DisposableSlot slot = this.firstDisposable;
      slot.getClass();
      DisposableHelper.dispose((AtomicReference) slot);
      DisposableSlot slot2 = this.secondDisposable;
      slot2.getClass();
      DisposableHelper.dispose((AtomicReference) slot2);
    }
  }

  @Override
  public final boolean isDisposed() {
    boolean success = false;
    if (get() == null) {
      success = true;
    }
    return success;
  }

  @Override
  public final void run() {
    DisposableSlot disP2 = this.secondDisposable;
    DisposableSlot disP1 = this.firstDisposable;

    // A null here means dispose already ran or the task already ran, so nothing happens.
    Runnable atomic = (Runnable) get();
    if (atomic != null) {
      try {
        atomic.run();
      } catch (Throwable th) {
        // Clear state, then report and rethrow the failure
        try {
          lazySet(null);
          disP1.lazySet(DisposableHelper.DISPOSED);
          disP2.lazySet(DisposableHelper.DISPOSED);
          throw th;
        } catch (Throwable th3) {
          ErrorReporter.report(th3);
          throw th3;
        }
      }

      try {
        // After a normal run the slots are only marked DISPOSED through lazySet, rather than
        // passed to DisposableHelper.dispose as in dispose().
        lazySet(null);
        DisposableHelper disposed = DisposableHelper.DISPOSED;
        disP1.lazySet(disposed);
        disP2.lazySet(disposed);
      } catch (Throwable ath3) {
        ErrorReporter.report(ath3);
        throw ath3;
      }
    }
  }
}
