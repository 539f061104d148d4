/*
 * Two lookup tables that turn enum ordinals into small case numbers: FieldValueType BYTE_STRING,
 * MESSAGE and STRING map to 1, 2 and 3, and FieldShape MAP, VECTOR and SCALAR likewise map to 1, 2
 * and 3, while every other ordinal stays 0. Both are filled once during class initialization.
 */
package com.belrorix.camerakit.internal;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$FieldValueType = new int[FieldValueType.values().length];
    public static final int[] $SwitchMap$com$snap$camerakit$internal$FieldShape;

    static {
        // Each assignment is wrapped so that a constant absent from the enum at run time leaves
        // its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$snap$camerakit$internal$FieldValueType[FieldValueType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$FieldValueType[FieldValueType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$FieldValueType[FieldValueType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$snap$camerakit$internal$FieldShape = new int[FieldShape.values().length];
        try {
            $SwitchMap$com$snap$camerakit$internal$FieldShape[FieldShape.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$FieldShape[FieldShape.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$snap$camerakit$internal$FieldShape[FieldShape.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
