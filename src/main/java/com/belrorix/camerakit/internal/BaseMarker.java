package com.belrorix.camerakit.internal;

/**
 * Base marker class
 */
public abstract class BaseMarker {
}
