/*
 * Looks up the protobuf ExtensionRegistry class by name once, at class load, and leaves the field
 * null when the class is absent.
 */
package com.belrorix.camerakit.internal;

public abstract class ExtensionRegistryLoader {

    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> registryClass = null;

        try {
            registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
        }

        extensionRegistryClass = registryClass;
    }
}
