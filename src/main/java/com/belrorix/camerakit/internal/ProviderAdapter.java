/*
 * Returns device info from the wrapped component, which must be a LensesComponentImpl, or the cast
 * throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class ProviderAdapter implements Provider3 {
   public final LensesComponentBase provider;

   public ProviderAdapter(LensesComponentBase provider) {
      this.provider = provider;
   }

   @Override
   public final Object get() {
      return ((LensesComponentImpl)this.provider).getDeviceInfo();
   }
}
