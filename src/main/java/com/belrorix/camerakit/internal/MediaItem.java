package com.belrorix.camerakit.internal;

/** The common base of ImageMediaItem; each kind gives the members below. */
public abstract class MediaItem {
    public abstract ValidLensId getId();
}
