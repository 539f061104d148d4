/*
 * Subscribes to the wrapped source through a new SkipFirstObserver around each incoming observer.
 */
package com.belrorix.camerakit.internal;

public final class ObservableWrapper extends BaseSubscriber {
   public ObservableWrapper(Observable source) {
      super(source);
   }

   @Override
   public final void subscribeActual(Observer observer) {
      source.subscribe(new SkipFirstObserver(observer));
   }
}
