package com.belrorix.camerakit.internal;

/** The common supertype of AbstractCameraEvent2, AbstractCameraTask; they share no members through it. */
public abstract class LiteMessage {
}
