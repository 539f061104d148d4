package com.belrorix.camerakit.internal;

/** The common supertype of AbstractMediaEvent; they share no members through it. */
public abstract class MediaEvent {
}
