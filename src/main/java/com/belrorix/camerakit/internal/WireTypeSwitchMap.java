/*
 * Lookup table from ProtoFieldType ordinals to fixed case numbers 1 through 17, one per listed
 * constant in the order shown, so code switching on field types can branch on these ints rather
 * than on ordinals directly.
 */
package com.belrorix.camerakit.internal;

public abstract class WireTypeSwitchMap {
    /**
     * Sized to the enum's constant count; any slot not assigned below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$snap$camerakit$internal$ProtoFieldType = new int[ProtoFieldType.values().length];

    static {
        // Each assignment is wrapped in its own catch of NoSuchFieldError, so if a constant is
        // absent at run time only its slot stays 0 and the remaining entries still load.
        try {
            // BOOL maps to 1; each following constant takes the next number, ending with UINT64 at
            // 17.
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.BOOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.BYTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.ENUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.FIXED32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.FLOAT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.INT32.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.INT64.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.SFIXED32.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.SFIXED64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.SINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.SINT64.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.STRING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.UINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$ProtoFieldType[ProtoFieldType.UINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
