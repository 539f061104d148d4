package com.belrorix.camerakit.internal;

/** The common supertype of SelectMediaAction; they share no members through it. */
public abstract class PickerAction {
}
