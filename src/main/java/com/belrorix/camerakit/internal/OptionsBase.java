package com.belrorix.camerakit.internal;

/** The common supertype of AbstractSettings; they share no members through it. */
public abstract class OptionsBase {
}
