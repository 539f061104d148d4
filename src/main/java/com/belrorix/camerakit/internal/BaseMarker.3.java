package com.belrorix.camerakit.internal;

/**
 * Empty abstract base; it declares no members of its own.
 */
public abstract class BaseMarker {
}
