/*
 * Lookup table from KVariance ordinal to the values 1, 2 and 3 for INVARIANT, IN and OUT, for use
 * by switch statements.
 */
package com.belrorix.camerakit.internal;

import kotlin.reflect.KVariance;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$Variance;

    static {
        // Each assignment is guarded on its own, so a constant missing at runtime leaves its slot
        // at 0 instead of failing class initialisation.
        int[] ordinals = new int[KVariance.values().length];
        try {
            ordinals[KVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[KVariance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[KVariance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$Variance = ordinals;
    }
}
