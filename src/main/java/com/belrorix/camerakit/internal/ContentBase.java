package com.belrorix.camerakit.internal;

/** The common base of FallbackContent; each kind gives the members below. */
public abstract class ContentBase {
}
