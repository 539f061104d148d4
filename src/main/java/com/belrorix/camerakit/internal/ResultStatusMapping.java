/*
 * Ordinal-to-case table for switches over OverflowStrategy, which numbers MISSING, ERROR, DROP and
 * LATEST as 1 to 4.
 */
package com.belrorix.camerakit.internal;

public abstract class ResultStatusMapping {
    // Ordinal lookup table for switches over OverflowStrategy
    public static final int[] $SwitchMap$com$snap$camerakit$internal$OverflowStrategy = new int[OverflowStrategy.values().length];

    static {
        // Each entry has its own try, so a constant absent at runtime cannot abort the whole
        // table; its slot stays zero and matches no case.
        try {
            $SwitchMap$com$snap$camerakit$internal$OverflowStrategy[OverflowStrategy.MISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$OverflowStrategy[OverflowStrategy.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$OverflowStrategy[OverflowStrategy.DROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$OverflowStrategy[OverflowStrategy.LATEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
