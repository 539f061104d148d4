/*
 * Registers a directory type with its processing options in the type registry the first time this
 * class is loaded.
 */
package com.belrorix.camerakit.internal;

public abstract class ModuleInitializer {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        TypeRegistry.register(new Pair2(DirectoryType.instance, new ProcessingOptions(null, null, null, null, 15)));
    }
}
