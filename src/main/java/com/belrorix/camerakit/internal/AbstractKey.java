package com.belrorix.camerakit.internal;

/** The common supertype of PointKey; they share no members through it. */
public abstract class AbstractKey {
}
