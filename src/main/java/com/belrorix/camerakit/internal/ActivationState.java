package com.belrorix.camerakit.internal;

/** The common supertype of Deactivated, DeactivatedTag; they share no members through it. */
public abstract class ActivationState {
}
