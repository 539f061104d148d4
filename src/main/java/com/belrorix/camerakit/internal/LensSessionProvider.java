/*
 * Maps a lens id to a lookup without loading anything itself: invoke only checks the id and
 * returns ModelLookup.fromCallable over a LaunchDataCallable that holds this provider and the id.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class LensSessionProvider implements Function12, LensDataSource {
   public final LensRepository lensRepository;
   public final ConcurrentHashMap cache;

   public LensSessionProvider(LensRepository lensRepository) {
      this.lensRepository = lensRepository;
      this.cache = new ConcurrentHashMap<>();
   }

   @Override
   public final Object invoke(Object value) {
      ValidLensId lensId = (ValidLensId)value;
      Preconditions2.checkParameterNotNull(lensId, "lensId");
      return ModelLookup.fromCallable(new LaunchDataCallable(this, lensId));
   }
}
