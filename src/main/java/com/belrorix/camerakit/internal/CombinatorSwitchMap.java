/*
 * Lookup table from Combinator ordinals to switch case numbers: CHAIN maps to 1 and COMBINE_LATEST
 * to 2. Each NoSuchFieldError catch leaves that slot at 0 if the constant is missing at run time.
 */
package com.belrorix.camerakit.internal;

public abstract class CombinatorSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$Combinator;

    static {
        int[] iArr = new int[Combinator.values().length];
        try {
            iArr[Combinator.CHAIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Combinator.COMBINE_LATEST.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$snap$camerakit$internal$Combinator = iArr;
    }
}
