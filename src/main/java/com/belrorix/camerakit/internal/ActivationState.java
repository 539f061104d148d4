package com.belrorix.camerakit.internal;

/** Whether a lens feature is active; its kinds (Deactivated ...) say why. */
public abstract class ActivationState {
}
