/*
 * Supplier that builds a new LensSessionObservable on every get call from the core's
 * LensCoreContext and the core itself. It logs each creation at INFO level under the
 * "DefaultLensCore" tag.
 */
package com.belrorix.camerakit.internal;

public final class LensSessionObservableFactory extends LambdaBase implements Supplier {
   public final DefaultLensCore context;

   public LensSessionObservableFactory(DefaultLensCore context) {
      super(0);
      this.context = context;
   }

   @Override
   public Object get() {
      DefaultLensCore lensSession = this.context;
      LensCoreContext lensCoreContext = lensSession.lensCore;
      LensSessionObservable deferredCall = new LensSessionObservable(lensCoreContext, lensSession);
      LensLibraryLog.logger.log("DefaultLensCore", "Created: " + deferredCall);
      return deferredCall;
   }
}
