/*
 * Enum of network kinds, each paired with its wire number. UNRECOGNIZED stands for values outside
 * the known set and has no number, so getNumber throws for it. The *_VALUE fields repeat the
 * numbers as compile-time constants.
 */
package com.belrorix.camerakit.internal;

public enum NetworkType2 implements ProtoEnum {
    UNSET(0),
    MOBILE(1),
    WIFI(2),
    UNREACHABLE(3),
    UNRECOGNIZED(-1);

    public static final int MOBILE_VALUE = 1;
    public static final int UNREACHABLE_VALUE = 3;
    public static final int UNSET_VALUE = 0;
    public static final int WIFI_VALUE = 2;
    private static final EmptyMarker3 internalValueMap = new NetworkTypeValueMap();
    private final int value;

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    NetworkType2(int i) {
        this.value = i;
    }
}
