package com.belrorix.camerakit.internal;

/** The common base of DigestHasher; each kind gives the members below. */
public abstract class AbstractHashFunction1 {
    public abstract HashBytes hash();
}
