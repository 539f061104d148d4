package com.belrorix.camerakit.internal;

/** The common base of ShownState; each kind gives the members below. */
public abstract class PickerState {
}
