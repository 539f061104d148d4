package com.belrorix.camerakit.internal;

public final class SgFactory extends LambdaBase implements Handler2 {
   /**
    * Shared instance; create() builds a new SecureRandomDelegate on every call.
    */
   public static final SgFactory instance = new SgFactory();

   public SgFactory() {
      super(0);
   }

   @Override
   public final Object create() {
      return new SecureRandomDelegate();
   }
}
