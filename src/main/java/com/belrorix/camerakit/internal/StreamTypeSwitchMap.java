package com.belrorix.camerakit.internal;

public abstract class StreamTypeSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$MethodType;

    static {
        // Maps each MethodType ordinal to a case number from 1 to 5; unlisted constants stay 0. Each
        // catch lets one missing constant skip its entry rather than fail class setup.
        int[] ordinals = new int[MethodType.values().length];
        try {
            ordinals[MethodType.UNARY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[MethodType.BIDI_STREAMING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinals[MethodType.CLIENT_STREAMING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinals[MethodType.SERVER_STREAMING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinals[MethodType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$snap$camerakit$internal$MethodType = ordinals;
    }
}
