package com.belrorix.camerakit.internal;

/** The common base of NullableLongAdapter; each kind gives the members below. */
public abstract class ValueAdapter {
}
