/*
 * Maps each LensKind ordinal to a case number for switch statements: Core 1, Sticker 2,
 * BitmojiLens 3, and any other kind 0.
 */
package com.belrorix.camerakit.internal;

public abstract class LensKindSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$LensKind;

    static {
        int[] mapping = new int[LensKind.values().length];
        // Each write is guarded so that a missing enum constant is skipped instead of failing
        // class initialization.
        try {
            mapping[LensKind.Core.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LensKind.Sticker.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LensKind.BitmojiLens.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$LensKind = mapping;
    }
}
