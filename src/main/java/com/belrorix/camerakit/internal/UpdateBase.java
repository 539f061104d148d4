package com.belrorix.camerakit.internal;

/** The common base of KeyboardStateUpdate2; each kind gives the members below. */
public abstract class UpdateBase {
}
