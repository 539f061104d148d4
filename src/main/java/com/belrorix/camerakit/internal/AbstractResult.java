package com.belrorix.camerakit.internal;

/** The common base of EmptyPlaceholder; each kind gives the members below. */
public abstract class AbstractResult {
}
