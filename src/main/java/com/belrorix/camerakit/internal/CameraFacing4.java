/*
 * Enum of camera facing values, each with a fixed number; UNRECOGNIZED holds -1 and has no usable
 * number.
 */
package com.belrorix.camerakit.internal;

public enum CameraFacing4 implements NumberedEnum {
    CAMERA_FACING_UNSET(0),
    CAMERA_FACING_FRONT(1),
    CAMERA_FACING_BACK(2),
    UNRECOGNIZED(-1);

    public static final int CAMERA_FACING_BACK_VALUE = 2;
    public static final int CAMERA_FACING_FRONT_VALUE = 1;
    public static final int CAMERA_FACING_UNSET_VALUE = 0;
    private static final EmptyMarker3 internalValueMap = new CameraFacingValueMap();
    private final int value;

    private CameraFacing4(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // Throws for UNRECOGNIZED instead of returning -1, so callers must rule that value out
        // before asking for its number.
        if (this != UNRECOGNIZED) {
            return this.value;
        } else {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }
}
