package com.belrorix.camerakit.internal;

/** The common supertype of BaseCameraController; they share no members through it. */
public abstract class ControllerBase {
}
