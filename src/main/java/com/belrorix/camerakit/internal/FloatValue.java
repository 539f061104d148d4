package com.belrorix.camerakit.internal;

/** The common supertype of PercentValue; they share no members through it. */
public abstract class FloatValue {
}
