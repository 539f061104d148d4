/*
 * Shared zero-argument supplier that returns a new SecureRandomDelegate on each get call.
 */
package com.belrorix.camerakit.internal;

public final class SgFactory extends LambdaBase implements Supplier {
   public static final SgFactory instance = new SgFactory();

   public SgFactory() {
      super(0);
   }

   @Override
   public final Object get() {
      return new SecureRandomDelegate();
   }
}
