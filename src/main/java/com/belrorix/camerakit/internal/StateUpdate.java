package com.belrorix.camerakit.internal;

/** The common supertype of KeyboardStateUpdate; they share no members through it. */
public abstract class StateUpdate {
}
