/*
 * Holds one shared ExtensionLookup, created with no arguments, as a static constant.
 */
package com.belrorix.camerakit.internal;

public abstract class ExtensionRegistries {
    public static final ExtensionLookup EMPTY_REGISTRY = new ExtensionLookup();
}
