package com.belrorix.camerakit.internal;

/** What CacheFileStreamSource have in common. */
public interface MapperAdapter {
    Object openCachedStream(Object p0);
}
