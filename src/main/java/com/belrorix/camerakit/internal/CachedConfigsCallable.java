/*
 * Loads a cached configuration snapshot from a file for the store's targeting method, logs its
 * version and entry count, and returns it. When there is no file, or the read gives null, it
 * returns a new empty snapshot instead.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * A {@link Callable} to get cached Cof configurations {@link CofConfigSnapshot} from the {@link File}
 * for the targeting method.
 *
 * If none are available, an empty {@link CofConfigSnapshot} is returned.
 */
public final class CachedConfigsCallable implements Callable {

    public final File cacheFile;
    public final CofConfigurationMapProvider configStore;

    public CachedConfigsCallable(File cacheFile, CofConfigurationMapProvider configStore) {
        this.cacheFile = cacheFile;
        this.configStore = configStore;
    }

    @Override
    public final Object call() {
        CofConfigurationMapProvider configStore = this.configStore;
        Preconditions2.checkNotNull(configStore, "");
        File cacheFile = this.cacheFile;
        Integer size = null;
        CofConfigSnapshot cachedConfigs;
        if (cacheFile != null) {
            // The targeting method is taken from the store's lazy value only when a file exists,
            // and it is checked before the cache is read with it.
            CofTargetingMethod targetingMethod =
                    (CofTargetingMethod) ((LazyValue) configStore.targetingMethod).getValue();
            Preconditions2.checkExpressionNotNull(targetingMethod, "cofTargetingMethod");
            cachedConfigs = (CofConfigSnapshot) CofConfigCache.read(targetingMethod, cacheFile);
        } else {
            cachedConfigs = null;
        }
        LogSink log = SharedState.lock;
        // When nothing was read, or the snapshot has no entries array, version and size are logged
        // as null, giving for example "Got cached configs null of size [null]".
        StringBuilder message = new StringBuilder("Got cached configs ")
                .append(cachedConfigs != null ? cachedConfigs.version : null)
                .append(" of size [");
        if (cachedConfigs != null) {
            CofConfigEntry[] entries = cachedConfigs.entries;
            if (entries != null) {
                size = entries.length;
            }
        }
        log.info("GrpcCofConfigurationMapProvider", message.append(size).append(']').toString());
        // A caller never gets null from call: a missing cache becomes a fresh CofConfigSnapshot.
        return cachedConfigs == null ? new CofConfigSnapshot() : cachedConfigs;
    }
}
