/*
 * Enum of flavor codes in which each constant carries a fixed number, and UNRECOGNIZED (-1) covers
 * numbers outside the known set. getNumber refuses UNRECOGNIZED, so -1 is never reported as a real
 * number.
 */
package com.belrorix.camerakit.internal;

public enum CameraKitFlavor implements ProtoEnum {
    CAMERA_KIT_FLAVOR_UNKNOWN(0),
    CAMERA_KIT_FLAVOR_DEBUG(1),
    CAMERA_KIT_FLAVOR_RELEASE(2),
    UNRECOGNIZED(-1);
    
    private static final EmptyMarker3 internalValueMap;
    public static final int CAMERA_KIT_FLAVOR_DEBUG_VALUE = 1;
    public static final int CAMERA_KIT_FLAVOR_RELEASE_VALUE = 2;
    public static final int CAMERA_KIT_FLAVOR_UNKNOWN_VALUE = 0;
    private final int value;

    static {
        internalValueMap = new EnumValueMap();
    }

    private CameraKitFlavor(int i) {
        this.value = i;
    }

    @Override // com.belrorix.camerakit.internal.ProtoEnum
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
