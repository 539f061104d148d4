/*
 * Numbered enum of operating system types whose numbers 0 to 6 match the _VALUE constants.
 * UNRECOGNIZED carries -1 but never reports it as a number.
 */
package com.belrorix.camerakit.internal;

public enum OsType2 implements NumberedEnum {
    OS_TYPE_UNSET(0),
    OS_TYPE_ANDROID(1),
    OS_TYPE_IOS(2),
    OS_TYPE_IPAD_OS(3),
    OS_TYPE_MAC_OS(4),
    OS_TYPE_WINDOWS(5),
    OS_TYPE_LINUX(6),
    UNRECOGNIZED(-1);

    public static final int OS_TYPE_ANDROID_VALUE = 1;
    public static final int OS_TYPE_IOS_VALUE = 2;
    public static final int OS_TYPE_IPAD_OS_VALUE = 3;
    public static final int OS_TYPE_LINUX_VALUE = 6;
    public static final int OS_TYPE_MAC_OS_VALUE = 4;
    public static final int OS_TYPE_UNSET_VALUE = 0;
    public static final int OS_TYPE_WINDOWS_VALUE = 5;

    private static final EmptyMarker3 internalValueMap = new OsTypeValueMap();
    private final int value;

    OsType2(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // Asking UNRECOGNIZED for its number throws IllegalArgumentException instead of returning
        // -1, so callers must test for it first.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
