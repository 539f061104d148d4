package com.belrorix.camerakit.internal;

public final class LensCoreFactory4 extends LambdaBase implements Supplier {
   public final DefaultFilterApplicator2 context;

   public LensCoreFactory4(DefaultFilterApplicator2 context) {
      super(0);
      this.context = context;
   }

   @Override
   public Object get() {
      DefaultFilterApplicator2 lensSession = this.context;
      LensCoreContext lensCoreContext = lensSession.lensCore;
      LensSessionObservable deferredCall = new LensSessionObservable(lensCoreContext, lensSession);
      Logger2.logger.log("DefaultLensCore", "Created: " + deferredCall);
      return deferredCall;
   }
}
