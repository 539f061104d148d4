package com.belrorix.camerakit.internal;

/** The common base of SelectedByUser; each kind gives the members below. */
public abstract class LensSelection {
}
