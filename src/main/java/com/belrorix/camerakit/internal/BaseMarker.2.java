package com.belrorix.camerakit.internal;

/**
 * Empty abstract base; it declares no fields or methods.
 */
public abstract class BaseMarker {}
