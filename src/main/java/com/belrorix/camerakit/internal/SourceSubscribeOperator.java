/*
 * Observable operator that wraps each downstream observer in a DistinctUntilChangedObserver built
 * with the comparer and subscribes that wrapper to the source.
 */
package com.belrorix.camerakit.internal;

public final class SourceSubscribeOperator extends BaseSubscriber {
   public final ObjectPairPredicate comparer;

   public SourceSubscribeOperator(Observable source, ObjectPairPredicate comparer) {
      super(source);
      this.comparer = comparer;
   }

   @Override
   public final void subscribeActual(Observer observer) {
      // A new wrapper is built per subscription, so subscribers never share one.
      DistinctUntilChangedObserver distinctObserver = new DistinctUntilChangedObserver(observer, this.comparer);
      source.subscribe(distinctObserver);
   }
}
