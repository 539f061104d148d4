/*
 * Immutable value pairing a list of medias with the allMediasLoaded flag, with value-based equals,
 * hashCode and toString.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class LoadResult {
   public final List medias;
   public final boolean allMediasLoaded;

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LoadResult)) {
         return false;
      } else {
         LoadResult result = (LoadResult)other;
         List otherMedias = result.medias;
         // The lists are compared first; the flag is checked only when they match.
         if(!Preconditions2.areEqual(this.medias, otherMedias)) {
            return false;
         } else {
            return this.allMediasLoaded == result.allMediasLoaded;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Unlike equals, hashing calls medias.hashCode directly, so a result built with a null list
      // throws NullPointerException here.
      int hash = this.medias.hashCode();
      int loaded = this.allMediasLoaded ? 1 : 0;
      // Example: a list hashing to 7 with allMediasLoaded true gives 7 * 31 + 1 = 218.
      return hash * 31 + loaded;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Prints as Result rather than the class name, e.g. Result(medias=[a, b],
      // allMediasLoaded=true).
      builder.append("Result(medias=");
      builder.append(this.medias);
      builder.append(", allMediasLoaded=");
      builder.append(this.allMediasLoaded);
      builder.append(')');
      return builder.toString();
   }

   public LoadResult(List medias, boolean allMediasLoaded) {
      this.medias = medias;
      this.allMediasLoaded = allMediasLoaded;
   }
}
