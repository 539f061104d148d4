package com.belrorix.camerakit.internal;

/** The common base of PresetImage; each kind gives the members below. */
public abstract class PresetContent {
    public abstract ValidLensId getId();
}
