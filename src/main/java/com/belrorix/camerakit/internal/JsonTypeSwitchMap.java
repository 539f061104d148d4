/*
 * Maps ew2 constant ordinals to switch case numbers: NULL to 1, NUMBER to 2 and STRING to 3, while
 * every other constant stays 0.
 */
package com.belrorix.camerakit.internal;

public abstract class JsonTypeSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$ew2 = new int[ew2.values().length];

    static {
        // Each assignment catches NoSuchFieldError, so a missing constant leaves its slot 0
        // instead of failing class initialization.
        try {
            $SwitchMap$com$snap$camerakit$internal$ew2[ew2.NULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ew2[ew2.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ew2[ew2.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
