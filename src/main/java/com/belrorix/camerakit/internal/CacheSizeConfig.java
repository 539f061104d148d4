/*
 * Holds a mutable byte limit that starts at 100 MiB, is raised to 150 MiB by reset, and is
 * reported through getPosition.
 */
package com.belrorix.camerakit.internal;

public final class CacheSizeConfig implements ContentCache.PlaybackSource {

    public long maxSize;

    public CacheSizeConfig() {
        maxSize = 100L * 1024L * 1024L;
    }

    @Override
    public final long getPosition() {
        return maxSize;
    }

    @Override
    public final void reset() {
        maxSize = 150L * 1024L * 1024L;
    }
}
