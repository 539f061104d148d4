package com.belrorix.camerakit.internal;

/**
 * Exposes one shared DefaultFactory, created when the class is loaded.
 */
public abstract class Defaults2 {
    public static final DefaultFactory DEFAULT_FACTORY = new DefaultFactory();
}
