/*
 * A value key for an integer point. Two keys are equal only when both x and y match, and the hash
 * combines the two coordinates.
 */
package com.belrorix.camerakit.internal;

public final class PointKey extends AbstractKey {
   public final int x;
   public final int y;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PointKey)) {
         return false;
      } else {
         PointKey var2 = (PointKey)other;
         if (this.x != var2.x) {
            return false;
         } else {
            return this.y == var2.y;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: x=2 and y=3 hash to 2*31+3 = 65, since Integer.hashCode returns the int itself.
      int var1 = Integer.hashCode(this.x);
      return var1 * 31 + Integer.hashCode(this.y);
   }

   @Override
   public final String toString() {
      // The text labels the key as AtPoint, not by its class name.
      return "AtPoint(x=" + this.x + ", y=" + this.y + ')';
   }

   public PointKey(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
