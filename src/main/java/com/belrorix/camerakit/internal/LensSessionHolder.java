/*
 * Holds a lens session plus a volatile, initially null slot for a cached session value.
 */
package com.belrorix.camerakit.internal;

public final class LensSessionHolder {
   public volatile SessionValue cachedValue;
   public final LensSession lensSession;

   public LensSessionHolder(LensSession lensSession) {
      super();
      this.lensSession = lensSession;
   }
}
