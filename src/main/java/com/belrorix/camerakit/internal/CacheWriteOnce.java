/*
 * Reports cache metrics for one display sink with the CONTENT type, at most once across every
 * instance sharing the same AtomicBoolean.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheWriteOnce extends LambdaBase implements Callback {

    public final AtomicBoolean written;
    public final DisplaySink entry;

    public CacheWriteOnce(AtomicBoolean written, DisplaySink entry) {
        super(1);
        this.written = written;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object o) {
        DiskCache cache = (DiskCache) o;
        Preconditions2.checkNotNull(cache, "cache");
        // compareAndSet lets only the first caller flip the flag, so repeated or concurrent
        // invocations report once whatever cache they receive.
        if (written.compareAndSet(false, true)) {
            CacheMetricsReporter.report(cache, entry, LensContentType.CONTENT);
        }
        return UnitValue.INSTANCE;
    }
}
