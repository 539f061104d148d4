/*
 * Rendering input carrying a raw byte array, hashed and printed by the array's contents.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class RenderingFrame extends RenderingInput {
   public final byte[] data;

   public RenderingFrame(byte[] data) {
      Preconditions2.checkParameterNotNull(data, "data");
      // The array is stored without copying, so later changes by the caller show through here and
      // alter the hash.
      this.data = data;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RenderingFrame)) {
         return false;
      } else {
         return Preconditions2.areEqual(this.data, ((RenderingFrame)other).data);
      }
   }

   @Override
   public final int hashCode() {
      // Arrays.hashCode hashes contents, so different arrays holding equal bytes give the same
      // hash.
      return Arrays.hashCode(this.data);
   }

   @Override
   public final String toString() {
      // Prints every byte, e.g. RenderingFrame(data=[1, 2, 3]), so large frames give very long
      // strings.
      return "RenderingFrame(data=" + Arrays.toString(this.data) + ")";
   }
}
