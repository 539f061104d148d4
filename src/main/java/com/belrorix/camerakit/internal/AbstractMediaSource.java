package com.belrorix.camerakit.internal;

/** The common base of SingleItemMediaSource; each kind gives the members below. */
public abstract class AbstractMediaSource {
    public abstract PlaybackPeriod createPeriod(TaggedValue p0, SampleAllocator p1, long p2);

    public abstract LensCacheKey getSourceConfig();

    public abstract void maybeThrowSourceInfoRefreshError();

    public abstract void prepareSourceInternal(Marker7 p0);

    public abstract void releasePeriod(PlaybackPeriod p0);

    public abstract void releaseSourceInternal();
}
