/*
 * Trims a disk cache to its size limit and rebuilds it when needsRebuild() says so. All of this
 * runs under the cache's monitor, so it cannot interleave with other synchronized cache
 * operations.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

public final class DiskCacheTrimTask implements Callable {
    public final LruDiskCache cache;

    public DiskCacheTrimTask(LruDiskCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws IOException {
        synchronized (this.cache) {
            LruDiskCache lockedCache = this.cache;
            // With a null output, no work is done and the task still returns null.
            if (lockedCache.output != null) {
                while (true) {
                    LruDiskCache currentCache = this.cache;
                    if (currentCache.size <= currentCache.maxSize) {
                        break;
                    }
                    // Each pass evicts the first key in the iteration order of entries, and
                    // repeats until size no longer exceeds maxSize.
                    this.cache.removeEntry((String) ((Map.Entry) this.cache.entries.entrySet().iterator().next()).getKey());
                }
                if (this.cache.needsRebuild()) {
                    LruDiskCache rebuiltCache = this.cache;
                    rebuiltCache.rebuild();
                    // operationCount restarts at zero after each rebuild.
                    rebuiltCache.operationCount = 0;
                }
            }
        }
        return null;
    }
}
