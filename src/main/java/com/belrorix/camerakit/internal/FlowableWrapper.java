/*
 * Adapts a ModelLookup into an Observable: each subscriber is wrapped in a ConvertingObserver,
 * which is then subscribed to the source.
 */
package com.belrorix.camerakit.internal;

public final class FlowableWrapper extends Observable {
   public final ModelLookup source;

   public FlowableWrapper(ModelLookup source) {
      this.source = source;
   }

   @Override
   public final void subscribeActual(Observer observer) {
      ConvertingObserver converting = new ConvertingObserver(observer);
      this.source.subscribe(converting);
   }
}
