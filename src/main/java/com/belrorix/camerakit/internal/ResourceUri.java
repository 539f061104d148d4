package com.belrorix.camerakit.internal;

/** A resource named by its URI. */
public abstract class ResourceUri {
    public abstract String getUri();
}
