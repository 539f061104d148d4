package com.belrorix.camerakit.internal;

/** The common supertype of RenderingFrame; they share no members through it. */
public abstract class RenderingInput {
}
