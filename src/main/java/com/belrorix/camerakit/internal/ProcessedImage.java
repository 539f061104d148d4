package com.belrorix.camerakit.internal;

/** The common base of WithFace; each kind gives the members below. */
public abstract class ProcessedImage {
    public abstract ScreenRotation getRotation();

    public abstract ContentUriHolder getUri();
}
