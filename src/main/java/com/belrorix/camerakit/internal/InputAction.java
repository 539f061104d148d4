package com.belrorix.camerakit.internal;

/** The common base of KeyboardRequested, TextSelection; each kind gives the members below. */
public abstract class InputAction {
}
