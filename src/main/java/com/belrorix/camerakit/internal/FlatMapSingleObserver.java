/*
 * Maps each success value to another single source and subscribes a SingleResultObserver, built
 * from this observer and the downstream, to that source. This observer is also the Disposable
 * handed downstream, and it keeps the upstream reference in its AtomicReference state.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSingleObserver extends AtomicReference<Disposable>
    implements SingleObserver, Disposable {
  public final SingleObserver downstream;
  public final Mapper mapper;

  @Override
  public void onSubscribe(Disposable upstream) {
    // setOnce rejects a second upstream, so downstream gets onSubscribe only for the first one.
    if (DisposableHelper.setOnce(this, upstream)) {
      downstream.onSubscribe(this);
    }
  }

  @Override
  public void onNext(Object t) {
    OutputListener singleSource;
    try {
      Object object = mapper.apply(t);
      // A null result from the mapper becomes a NullPointerException, which the catch below
      // reports downstream.
      Objects.requireNonNull(object, "The single returned by the mapper is null");
      singleSource = (OutputListener) object;
    } catch (Throwable e) {
      // Fatal errors are rethrown; any other error ends this single through onError.
      ErrorReporter.throwIfFatal(e);
      downstream.onError(e);
      return;
    }

    // No inner subscription is made once this observer has been disposed.
    if (!isDisposed()) {
      singleSource.onOutput(new SingleResultObserver(this, downstream));
    }
  }

  public FlatMapSingleObserver(SingleObserver downstream, Mapper mapper) {
    this.downstream = downstream;
    this.mapper = mapper;
  }

  @Override
  public void onError(Throwable e) {
    downstream.onError(e);
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return DisposableHelper.isDisposed(get());
  }
}
