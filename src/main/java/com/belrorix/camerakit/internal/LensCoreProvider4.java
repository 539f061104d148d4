/*
 * Wraps the holder's current core in a new CoreHandle on every get, throwing NullPointerException
 * when the holder's core is null.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class LensCoreProvider4 implements ComponentProvider {
   public final MediaCoreConfig holder;

   public LensCoreProvider4(MediaCoreConfig holder) {
      this.holder = holder;
   }

   @Override
   public final Object get() {
      return new CoreHandle(Objects.requireNonNull(this.holder.core));
   }
}
