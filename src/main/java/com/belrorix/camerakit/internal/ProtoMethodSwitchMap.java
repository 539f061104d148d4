/*
 * Lookup table from MethodToInvoke ordinals to the case numbers 1 to 7 that messages such as
 * SnapcodeMessage switch on in dynamicMethod.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoMethodSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$MethodToInvoke;

    static {
        int[] iArr = new int[MethodToInvoke.values().length];
        // The array is published to the static field before it is filled. The filling happens
        // inside the same static initializer, so users see the complete table.
        $SwitchMap$com$snap$camerakit$internal$MethodToInvoke = iArr;
        // Each NoSuchFieldError catch leaves a missing constant's slot at 0, which dynamicMethod
        // sends to its default branch.
        try {
            iArr[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
