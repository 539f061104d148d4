/*
 * Reports three disk-cache histogram metrics to a sink: used space, configured maximum and entry
 * count. All three share one millisecond timestamp and are tagged with the content type's string
 * form.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public abstract class CacheMetricsReporter {
    public static final void report(DiskCache diskCache, DisplaySink displaySink, LensContentType lensContentType) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        // Converting milliseconds to milliseconds leaves the value unchanged, so this is simply
        // the current wall-clock time.
        long convert = timeUnit.convert(System.currentTimeMillis(), timeUnit);
        long usedBytes;
        // The used and maximum sizes are read under two separate locks on the cache, so they may
        // come from different moments.
        synchronized (diskCache) {
            usedBytes = diskCache.usedBytes;
        }
        // Bytes become kilobytes by integer division by 1000, which truncates: 2,500,999 bytes
        // reports 2500, and anything under 1000 reports 0.
        Metric histogramMetric = new HistogramMetric("disk_usage_kb", convert, usedBytes / 1000L);
        histogramMetric.putAttribute("content_type", lensContentType.toString());
        displaySink.accept(histogramMetric);
        long maxBytes;
        synchronized (diskCache) {
            maxBytes = diskCache.maxBytes;
        }
        histogramMetric = new HistogramMetric("specified_cache_size_kb", convert, maxBytes / 1000L);
        histogramMetric.putAttribute("content_type", lensContentType.toString());
        displaySink.accept(histogramMetric);
        String[] entries = diskCache.directory.list();
        // The count is one less than the number of names the directory lists, so 5 names give 4; a
        // null listing gives 0.
        long entryCount = entries != null ? entries.length - 1L : 0L;
        histogramMetric = new HistogramMetric("cache_entry_count", convert, entryCount);
        histogramMetric.putAttribute("content_type", lensContentType.toString());
        displaySink.accept(histogramMetric);
    }
}
