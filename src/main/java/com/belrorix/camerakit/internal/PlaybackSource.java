package com.belrorix.camerakit.internal;

/** What CacheSizeConfig have in common. */
public interface PlaybackSource {
    long getPosition();

    void reset();
}
