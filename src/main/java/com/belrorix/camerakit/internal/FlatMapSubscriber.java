/*
 * Observer that maps each incoming item to an EventQueue and subscribes itself to that queue, so
 * the queue's events reach the same downstream. The upstream Disposable is kept as the object's
 * own AtomicReference value, and onSubscribe replaces it with each new subscription, so dispose
 * acts on the most recently attached source.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSubscriber
  extends AtomicReference
  implements Observer, EmitterCallbacks, Disposable
{
  public final Observer downstream;
  public final Mapper mapper;
  
  public FlatMapSubscriber(Observer paramObserver, Mapper paramMapper)
  {
    this.downstream = paramObserver;
    this.mapper = paramMapper;
  }
  
  @Override
  public final void dispose()
  {
    DisposableHelper.dispose(this);
  }
  
  @Override
  public final void forwardValue(Object paramObject)
  {
    this.downstream.forwardValue(paramObject);
  }
  
  @Override
  public final void onComplete()
  {
    this.downstream.onComplete();
  }
  
  @Override
  public final void onError(Throwable paramThrowable)
  {
    this.downstream.onError(paramThrowable);
  }
  
  @Override
  public final void onNext(Object paramObject)
  {
    EventQueue localEventQueue;
    try
    {
      Object localObject = this.mapper.apply(paramObject);
      // A null mapper result becomes a NullPointerException, which the catch below routes to
      // onError like any other mapper failure.
      Objects.requireNonNull(localObject, "The mapper returned a null Publisher");
      localEventQueue = (EventQueue)localObject;
    }
    catch (Throwable localThrowable)
    {
      // throwIfFatal handles fatal throwables first; other throwables go downstream as an error
      // and the item is dropped.
      ErrorReporter.throwIfFatal(localThrowable);
      this.downstream.onError(localThrowable);
      return;
    }
    // Subscribing is skipped when the stored Disposable is disposed, so a disposal during the
    // mapper call is respected.
    if (!DisposableHelper.isDisposed((Disposable)get())) {
      localEventQueue.subscribe(this);
    }
  }
  
  @Override
  public final void onSubscribe(Disposable paramDisposable)
  {
    DisposableHelper.replace(this, paramDisposable);
  }
  
  @Override
  public final boolean isDisposed()
  {
    return DisposableHelper.isDisposed((Disposable)get());
  }
}
