/*
 * Mutable serializable box for one int, starting at zero and printed as its bare number.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public final class IntHolder implements Serializable {
   public int value;

   public IntHolder() {
   }

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }
}
