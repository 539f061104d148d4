/*
 * Inner observer for a SwitchMapParent: it stores the latest success value for the parent to drain
 * and, on termination, detaches itself from the parent's inner slot. Terminal signals act on the
 * parent only while this observer is still the current inner; a stale observer's completion is
 * ignored and its error goes to ErrorReporter.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerObserver2
    extends AtomicReference
    implements EmitterCallbacks {

  public final SwitchMapParent parent;
  public volatile Object item;

  @Override
  public final void onError(Throwable th) {
    SwitchMapParent parent = this.parent;
    AtomicReference inner = parent.inner;
    boolean cleared;
    // Clear the parent's current inner only while it is still this observer
    while (true) {
      if (inner.compareAndSet(this, null)) {
        cleared = true;
        break;
      }
      // The loop repeats only when inner reads as this again after a failed compareAndSet.
      if (inner.get() != this) {
        cleared = false;
        break;
      }
    }
    if (cleared) {
      if (parent.errors.tryAddThrowableOrReport(th)) {
        // An accepted error fails the whole switch: upstream is cancelled, the slot is set to
        // INNER_DISPOSED, and any inner still held there is disposed.
        parent.upstream.cancel();
        ConsumerObserver2 disposed = SwitchMapParent.INNER_DISPOSED;
        ConsumerObserver2 previous = (ConsumerObserver2) parent.inner.getAndSet(disposed);
        if (previous != null && previous != disposed) {
          DisposableHelper.dispose(previous);
        }
        parent.drain();
      }
    } else {
      ErrorReporter.report(th);
    }
  }

  @Override
  public final void onSubscribe(Disposable disposable) {
    DisposableHelper.setOnce(this, disposable);
  }

  @Override
  public final void onSuccess(Object obj) {
    // item is volatile so the parent's drain, possibly on another thread, sees the stored value.
    item = obj;
    parent.drain();
  }

  @Override
  public final void onComplete() {
    SwitchMapParent parent = this.parent;
    AtomicReference inner = parent.inner;
    boolean cleared;
    while (true) {
      if (inner.compareAndSet(this, null)) {
        cleared = true;
        break;
      }
      if (inner.get() != this) {
        cleared = false;
        break;
      }
    }
    if (cleared) {
      parent.drain();
    }
  }

  public ConsumerObserver2(SwitchMapParent parent) {
    this.parent = parent;
  }
}
