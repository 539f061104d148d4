package com.belrorix.camerakit.internal;

/** The common supertype of UserGeneratedSource; they share no members through it. */
public abstract class LensOrigin {
}
