/*
 * Builds a table from MethodToInvoke ordinals to fixed case numbers, once, during class
 * initialization. Switch code can then branch on these fixed numbers instead of on the enum's
 * ordinals, which shift if constants are reordered.
 */
package com.belrorix.camerakit.internal;

public abstract class MessageMethodSwitchMap3 {
    /**
     * Maps each MethodToInvoke ordinal to a case number from 1 to 7 for switch statements;
     * constants not listed stay 0.
     */
    public static final int[] $SwitchMap$com$snap$camerakit$internal$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        // Each assignment has its own try, so if a constant is absent from the enum at runtime,
        // its NoSuchFieldError skips only that entry and class setup still succeeds.
        try {
            // For example, if NEW_MUTABLE_INSTANCE had ordinal 2, index 2 would hold 1 and a
            // switch on the looked-up value would take case 1.
            $SwitchMap$com$snap$camerakit$internal$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$MethodToInvoke[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$MethodToInvoke[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            // The array length comes from values(), so every ordinal has a slot and no index here
            // can go out of bounds.
            $SwitchMap$com$snap$camerakit$internal$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
