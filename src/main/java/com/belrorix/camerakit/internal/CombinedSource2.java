/*
 * Provider whose subscriber is built from two parts held in one SessionFactory. The first is the
 * Disposable that the factory function returns for the scope. The second is the scope's own
 * binding.
 */
package com.belrorix.camerakit.internal;

public final class CombinedSource2 implements ObservableProvider {
   public final FactoryFunction first;
   public final UseCaseScope second;

   public CombinedSource2(FactoryFunction first, UseCaseScope second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final Observable getObservable() {
      return UseCaseStreams.fromProvider(this);
   }

   @Override
   public final Disposable getSubscriber() {
      FactoryFunction first = this.first;
      UseCaseScope second = this.second;
      // first.apply runs before second.bind, and both results are released together. A
      // non-Disposable result throws ClassCastException.
      Disposable[] releasables = new Disposable[]{(Disposable)first.apply(second), second.bind()};
      return new SessionFactory(releasables);
   }
}
