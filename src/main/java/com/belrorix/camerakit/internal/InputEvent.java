package com.belrorix.camerakit.internal;

/** The common supertype of UpdateTextEvent; they share no members through it. */
public abstract class InputEvent {
}
