package com.belrorix.camerakit.internal;

/** The common base of PercentValue; each kind gives the members below. */
public abstract class FloatValue {
}
