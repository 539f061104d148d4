/*
 * Filled once when the class loads. The array's length follows JsonTokenType.values(), so any
 * ordinal without an entry reads as 0.
 */
package com.belrorix.camerakit.internal;

// Maps token ordinals to the case numbers used by switches over JsonTokenType.
public abstract class JsonTokenSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$JsonTokenType = new int[JsonTokenType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only that slot at 0
        // while the others still fill in.
        try {
            $SwitchMap$com$snap$camerakit$internal$JsonTokenType[JsonTokenType.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$JsonTokenType[JsonTokenType.BEGIN_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$JsonTokenType[JsonTokenType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$JsonTokenType[JsonTokenType.NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$JsonTokenType[JsonTokenType.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$JsonTokenType[JsonTokenType.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
