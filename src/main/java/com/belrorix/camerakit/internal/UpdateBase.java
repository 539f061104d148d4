package com.belrorix.camerakit.internal;

/** The common supertype of KeyboardStateUpdate2; they share no members through it. */
public abstract class UpdateBase {
}
