/*
 * Per-user close handle for a reference-counted cache in DiskLruCacheHolder: a handle's first
 * close decrements the holder's openCount under the cacheRef monitor, and the close that reaches
 * zero removes the cache triple from cacheRef and shuts it down. The triple's DiskLruCache,
 * FileLock and RandomAccessFile are closed in that order, with timing logged.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Releases a shared {@link DiskLruCache} once the last user of the {@link DiskLruCacheHolder} closes it.
 */
public final class DiskLruCacheCloser implements Closeable {
    /**
     * Per-handle flag; compareAndSet turns repeated close calls on one handle into no-ops, so each
     * handle decrements openCount at most once.
     */
    public final AtomicBoolean closed;
    public final DiskLruCacheHolder owner;

    public DiskLruCacheCloser(final AtomicBoolean closed, final DiskLruCacheHolder owner) {
        this.closed = closed;
        this.owner = owner;
    }

    @Override
    public final void close() throws IOException {
        Preconditions2.checkParameterNotNull(closed, "$closed");
        Preconditions2.checkParameterNotNull(owner, "this$0");
        if (closed.compareAndSet(false, true)) {
            // openCount is a plain long, so the read, decrement and write rely on holding this
            // monitor.
            synchronized (owner.cacheRef) {
                DiskLruCacheHolder owner = this.owner;
                long j = owner.openCount;
                owner.openCount = j - 1;

                // Example: with openCount 2, the first handle's close leaves 1 and returns; the
                // second leaves 0 and tears the cache down.
                if (j - 1 == 0) {
                    long startTimestamp = owner.clock.now(TimeUnit.MILLISECONDS);
                    // getAndSet(null) detaches the triple, so any later zero count finds null and
                    // skips the shutdown.
                    Triple2 cache = (Triple2) owner.cacheRef.getAndSet(null);
                    if (cache != null) {
                        File dir = ((DiskLruCache) cache.first).directory;
                        Logger logger = SharedState.lock;
                        String tag = CacheLog.TAG;
                        logger.info(tag, "Closing DiskLruCache instance opened in [" + dir + "]");
                        // The finally block releases the lock, closes the file and logs even if
                        // DiskLruCache.close throws; that exception still propagates afterwards.
                        try {
                            ((DiskLruCache) cache.first).close();
                        } finally {
                            // Release the file lock and close the backing file.
                            ((FileLock) cache.second).release();
                            ((RandomAccessFile) cache.third).close();
                            long closedStartTimestamp = owner.clock.now(TimeUnit.MILLISECONDS);
                            long diskLruCacheOpenDuration = closedStartTimestamp - owner.openedAtMillis;
                            logger.info(tag,
                                    "Closed DiskLruCache instance opened in [" + dir + "] in [" +
                                            (closedStartTimestamp - startTimestamp) + "ms] after using it for [" +
                                            diskLruCacheOpenDuration + "ms]");
                        }
                    }
                }
            }
        }
    }
}
