package com.belrorix.camerakit.internal;

/** The common supertype of FallbackContent; they share no members through it. */
public abstract class ContentBase {
}
