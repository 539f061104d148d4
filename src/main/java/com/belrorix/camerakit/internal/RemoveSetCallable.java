package com.belrorix.camerakit.internal;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RemoveSetCallable implements Callable {

   public final LensCoreSession cacheHolder;
   public final NamedAction keyProvider;


   public RemoveSetCallable(LensCoreSession cacheHolder, NamedAction keyProvider) {
      this.cacheHolder = cacheHolder;
      this.keyProvider = keyProvider;
   }

   public final Object call() {
      KeyedSetRegistry registry = this.cacheHolder.subscriptions;
      String key = this.keyProvider.getName();
      synchronized(registry) {
         Preconditions2.checkParameterNotNull(key, "key");
         // The set is taken out under the registry lock, so only one caller receives it; a missing
         // key yields java.util.Collections.emptySet() instead of null.
         Set set = (Set)registry.setsByKey.remove(key);
         return (Set)(set == null? java.util.Collections.emptySet() : set);
      }
   }

}
