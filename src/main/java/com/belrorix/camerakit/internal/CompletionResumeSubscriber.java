/*
 * Subscriber that forwards onNext and onError straight downstream, but on completion subscribes to
 * a second completable source instead of completing. It keeps the current upstream Disposable as
 * its own AtomicReference value: onSubscribe sets it once and hands this object downstream, while
 * dispose and isDisposed act on that reference.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletionResumeSubscriber
  extends AtomicReference
  implements EmitterCallbacks, Disposable
{
  public final EmitterCallbacks downstream;
  public final CompletableSource resumeSource;
  
  public CompletionResumeSubscriber(EmitterCallbacks paramEmitterCallbacks, CompletableSource paramCompletableSource)
  {
    this.downstream = paramEmitterCallbacks;
    this.resumeSource = paramCompletableSource;
  }
  
  @Override
  public final void dispose()
  {
    DisposableHelper.dispose(this);
  }
  
  @Override
  public final void onComplete()
  {
    Disposable localDisposable = (Disposable)get();
    // A completion arriving after dispose does nothing, so the resume source is not subscribed.
    if (localDisposable != DisposableHelper.DISPOSED)
    {
      // clear the upstream reference; only the winner of the swap subscribes to the resume source
      int i;
      while (true)
      {
        if (compareAndSet(localDisposable, null))
        {
          i = 1;
          break;
        }
        // The loop retries only while the stored value is still the one read; a change such as a
        // concurrent dispose ends it without subscribing.
        if (get() != localDisposable)
        {
          i = 0;
          break;
        }
      }
      if (i != 0)
      {
        // The CompletionTask gets both the downstream and this subscriber.
        CompletionTask localCompletionTask = new CompletionTask(this.downstream, this);
        this.resumeSource.subscribe(localCompletionTask);
      }
    }
  }
  
  @Override
  public final void onError(Throwable paramThrowable)
  {
    this.downstream.onError(paramThrowable);
  }
  
  @Override
  public final void onNext(Object paramObject)
  {
    this.downstream.onNext(paramObject);
  }
  
  @Override
  public final void onSubscribe(Disposable paramDisposable)
  {
    // setOnce accepts only the first upstream Disposable, and only then is this object passed
    // downstream as its Disposable.
    if (DisposableHelper.setOnce(this, paramDisposable)) {
      this.downstream.onSubscribe(this);
    }
  }
  
  @Override
  public final boolean isDisposed()
  {
    return DisposableHelper.isDisposed((Disposable)get());
  }
}
