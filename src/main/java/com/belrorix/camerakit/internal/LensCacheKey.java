/*
 * Identifies a cached lens by id, descriptor, options, assets and store, with value equality
 * across all five fields. Options may be null, and both equals and hashCode account for that.
 */
package com.belrorix.camerakit.internal;

public final class LensCacheKey implements MarkerInterface {
   public static final LensCacheKeyDefaults DEFAULT;
   public final String lensId;
   public final LensOptions options;
   public final PlaybackPosition assets;
   public final MediaMetadata store;
   public final LensDescriptor descriptor;

   static {
      // The built request is not kept; DEFAULT is assigned after it.
      new LensRequestBuilder().build();
      DEFAULT = new LensCacheKeyDefaults();
   }

   public LensCacheKey(String lensId, LensDescriptor descriptor, LensOptions options, PlaybackPosition assets, MediaMetadata store) {
      this.lensId = lensId;
      this.options = options;
      this.assets = assets;
      this.store = store;
      this.descriptor = descriptor;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LensCacheKey)) {
         return false;
      } else {
         LensCacheKey key = (LensCacheKey) other;
         if (!Equality.areEqual(this.lensId, key.lensId) || !this.descriptor.equals(key.descriptor) || !Equality.areEqual(this.options, key.options) || !Equality.areEqual(this.assets, key.assets) || !Equality.areEqual(this.store, key.store)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded with the usual multiply-by-31 pattern. The order differs from equals,
      // but any fixed order still gives equal keys equal hashes.
      int hash = this.lensId.hashCode() * 31;
      LensOptions options = this.options;
      hash = (hash + (options != null ? options.hashCode() : 0)) * 31;
      hash = (this.assets.hashCode() + hash) * 31;
      hash = (this.descriptor.hashCode() + hash) * 31;
      return this.store.hashCode() + hash;
   }
}
