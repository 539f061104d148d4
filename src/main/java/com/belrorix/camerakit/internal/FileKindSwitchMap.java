/*
 * Builds a table once, at class load, that gives each FileKind ordinal a case number: REGULAR 1,
 * DIRECTORY 2, UNAVAILABLE 3, and 0 for any other constant.
 */
package com.belrorix.camerakit.internal;

public abstract class FileKindSwitchMap {

    public static final int[] $SwitchMap$com$snap$camerakit$internal$FileKind;

    static {
        int[] ordinals = new int[FileKind.values().length];
        // Each entry has its own catch, so a constant missing at run time leaves its slot at 0 and
        // the other entries are still filled.
        try {
            ordinals[FileKind.REGULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileKind.DIRECTORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileKind.UNAVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$FileKind = ordinals;
    }
}
