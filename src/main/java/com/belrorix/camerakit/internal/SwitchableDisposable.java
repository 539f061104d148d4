package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the current inner {@link Disposable}. Disposing swaps in the disposed marker and disposes the previous one.
 * The {@link #createInner} method must be implemented by subclasses.
 */
public abstract class SwitchableDisposable extends AtomicReference implements Disposable {

  public SwitchableDisposable() {
    // Starts with the EMPTY marker, meaning there is no inner yet.
    super(Sentinels.EMPTY);
  }

  @Override
  public final void dispose() {
    // The plain read skips the atomic swap when already disposed.
    Disposable current = (Disposable) get();
    Object disposed = Sentinels.DISPOSED;
    if (current != disposed) {
      // Only one caller gets the previous value back, so the inner is disposed at most once.
      current = (Disposable) getAndSet(disposed);
      if (current != disposed) {
        // EMPTY is a marker, not an inner to dispose.
        if (current != Sentinels.EMPTY) {
          Preconditions2.checkNotNull(current);
          current.dispose();
        }
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    Disposable current = (Disposable) get();
    return current != null ? current.isDisposed() : true;
  }

  public abstract Disposable createInner(CompletableSource source, CompletableDelegate observer);

}
