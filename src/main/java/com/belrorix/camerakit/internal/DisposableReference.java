/*
 * Disposable that keeps one cancel action in an atomic reference and runs it on disposal; a
 * cleared reference marks it as disposed.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableReference extends AtomicReference<CancelAction> implements Disposable {
  public DisposableReference(CancelAction value) {
    super(value);
  }

  // Runs the held action at most once; later calls find the reference cleared.
  @Override public final void dispose() {
    // The plain get is a cheap check that skips the atomic swap once disposed. getAndSet then
    // hands the action to exactly one thread, even when several threads dispose at once.
    if (get() != null) {
      CancelAction value = getAndSet(null);
      if (value != null) {
        try {
          value.cancel();
        } catch (Throwable e) {
          ErrorReporter.throwIfFatal(e);
          ErrorReporter.report(e);
        }
      }
    }

  }

  @Override public final boolean isDisposed() {
    return get() == null;
  }
}
