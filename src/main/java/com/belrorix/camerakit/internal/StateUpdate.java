package com.belrorix.camerakit.internal;

/** The common base of KeyboardStateUpdate; each kind gives the members below. */
public abstract class StateUpdate {
}
