package com.belrorix.camerakit.internal;

/** The common supertype of ShownState; they share no members through it. */
public abstract class PickerState {
}
