package com.belrorix.camerakit.internal;

public abstract class StreamTypeSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$CallType;

    static {
        // Maps each CallType ordinal to a case number from 1 to 5; unlisted constants stay 0. Each
        // catch lets one missing constant skip its entry rather than fail class setup.
        int[] ordinals = new int[CallType.values().length];
        try {
            ordinals[CallType.UNARY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[CallType.BIDI_STREAMING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinals[CallType.CLIENT_STREAMING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinals[CallType.SERVER_STREAMING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinals[CallType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$snap$camerakit$internal$CallType = ordinals;
    }
}
