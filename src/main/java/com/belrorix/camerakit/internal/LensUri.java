package com.belrorix.camerakit.internal;

/** The common base of HttpsUri; each kind gives the members below. */
public abstract class LensUri {
    public abstract String getUri();
}
