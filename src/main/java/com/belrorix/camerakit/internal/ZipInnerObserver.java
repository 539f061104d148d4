/*
 * Puts one source's success value into its slot of the coordinator's shared array, while the
 * coordinator's counter tracks how many sources are still pending. When the counter reaches zero,
 * the zipper combines the array and the result or the error goes downstream.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ZipInnerObserver extends AtomicReference<Disposable> implements SingleObserver {
  public final ZipCoordinator parent;
  public final int index;

  @Override
  public void onNext(Object value) {
    ZipCoordinator p = parent;
    SingleObserver downstream = p.downstream;
    Object[] array = p.values;
    // values is null once a result or a zipper failure has cleared it, so a late value is not
    // stored.
    if (array != null) {
      array[index] = value;
    }

    // Only the call that brings the counter to zero runs the zipper, e.g. the last of three
    // sources to succeed.
    if (p.decrementAndGet() == 0) {
      Object v;

      try {
        v = p.zipper.apply(array);

        Objects.requireNonNull(v, "The zipper returned a null value");
      } catch (Throwable exc) {
        ErrorReporter.throwIfFatal(exc);
        p.values = null;
        downstream.onError(exc);
        return;
      }

      // The array is cleared before emitting, so a later value finds it null.
      p.values = null;
      downstream.onNext(v);
    }
  }

  @Override
  public void onSubscribe(Disposable d) {
    DisposableHelper.setOnce(this, d);
  }

  public ZipInnerObserver(ZipCoordinator parent, int index) {
    this.parent = parent;
    this.index = index;
  }

  @Override
  public void onError(Throwable t) {
    parent.innerError(index, t);
  }
}
