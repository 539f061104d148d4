package com.belrorix.camerakit.internal;

/**
 * Case numbers 1 to 7 follow the order below; unmapped constants stay 0.
 */
public abstract class MessageMethodSwitchMap2 {
    // Maps each wd2 constant to its case index; constants missing at runtime are skipped.
    public static final int[] $SwitchMap$com$snap$camerakit$internal$wd2 = new int[wd2.values().length];

    static {
        // Each assignment is guarded separately so one missing constant doesn't skip the others.
        try {
            $SwitchMap$com$snap$camerakit$internal$wd2[wd2.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$wd2[wd2.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$wd2[wd2.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$wd2[wd2.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$wd2[wd2.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$wd2[wd2.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$wd2[wd2.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
