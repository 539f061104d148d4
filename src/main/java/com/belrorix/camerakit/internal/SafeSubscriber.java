/*
 * Adapts a resource callback into a subscription. The observer receives its disposable holder
 * first, and then the source runs with that same holder. An exception from the source reaches the
 * observer as an error unless the holder is already disposed, in which case it goes to
 * ErrorReporter instead.
 */
package com.belrorix.camerakit.internal;

public final class SafeSubscriber extends SubscriberBase {

  public final ResourceListener source;

  public SafeSubscriber(ResourceListener source) {
    this.source = source;
  }

  @Override
  public final void subscribeActual(EmitterCallbacks observer) {
    final DisposableHolder parent = new DisposableHolder(observer);
    observer.onSubscribe(parent);
    try {
        source.onResource(parent);
    } catch (Throwable ex) {
      if (parent.get() != DisposableHelper.DISPOSED) {
        // getAndSet marks the holder disposed, so only one path can deliver the error. The
        // previous disposable is disposed after onError, even when onError throws.
        final Disposable d = (Disposable) parent.getAndSet(DisposableHelper.DISPOSED);
        if (d != DisposableHelper.DISPOSED) {
          try {
            parent.emitter.onError(ex);
            return;
          } finally {
            if (d != null) {
              d.dispose();
            }
          }
        }
      }
      ErrorReporter.report(ex);
    }
  }
}
