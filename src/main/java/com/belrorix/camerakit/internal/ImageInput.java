package com.belrorix.camerakit.internal;

/** The common base of BitmapInput; each kind gives the members below. */
public abstract class ImageInput {
    public abstract IntRect getCropRect();

    public abstract int getOutputRotationDegrees();

    public abstract int getRotationDegrees();

    public abstract long getTimestampNanos();

    public abstract boolean isAllowDownscaling();

    public abstract boolean isMirror();

    public abstract void validate();
}
