package com.belrorix.camerakit.internal;

/** The common supertype of LensTimer; they share no members through it. */
public abstract class BaseLensTimer {
}
