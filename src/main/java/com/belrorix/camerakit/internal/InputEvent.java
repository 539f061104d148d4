package com.belrorix.camerakit.internal;

/** The common base of UpdateTextEvent; each kind gives the members below. */
public abstract class InputEvent {
}
