package com.belrorix.camerakit.internal;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$Variance;

    static {
        // Maps each Variance ordinal to case 1, 2 or 3. Unlisted ordinals stay 0, and a constant
        // that is missing at runtime is skipped.
        int[] ordinals = new int[Variance.values().length];
        try {
            ordinals[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Variance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Variance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$Variance = ordinals;
    }
}
