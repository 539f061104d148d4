/*
 * Holds two observables and a SafeLazy merger whose initializer receives this instance, so the
 * initializer can read both public streams.
 */
package com.belrorix.camerakit.internal;

public final class CombinedSource implements ResultHolder2 {
   public final Observable first;
   public final Observable second;
   public final SafeLazy merger;

   public CombinedSource(Observable first, Observable second) {
      this.first = first;
      this.second = second;
      MergedStreamInitializer initializer = new MergedStreamInitializer(this);
      this.merger = new SafeLazy(initializer);
   }

   @Override
   public final Observable stream() {
      throw null;
   }
}
