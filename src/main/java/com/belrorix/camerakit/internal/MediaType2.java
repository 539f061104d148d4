/*
 * Protocol enum for media type with the fixed numbers 0, 1 and 2, plus UNRECOGNIZED for numbers
 * not listed here. The *_VALUE constants repeat those numbers.
 */
package com.belrorix.camerakit.internal;

public enum MediaType2 implements ProtoEnum {
    CAMERA_KIT_MEDIA_TYPE_UNKNOWN(0),
    CAMERA_KIT_MEDIA_TYPE_IMAGE(1),
    CAMERA_KIT_MEDIA_TYPE_VIDEO(2),
    /**
     * -1 is never returned; getNumber throws for UNRECOGNIZED.
     */
    UNRECOGNIZED(-1);
    
    public static final int CAMERA_KIT_MEDIA_TYPE_IMAGE_VALUE = 1;
    public static final int CAMERA_KIT_MEDIA_TYPE_UNKNOWN_VALUE = 0;
    public static final int CAMERA_KIT_MEDIA_TYPE_VIDEO_VALUE = 2;
    private static final EmptyMarker3 internalValueMap = new MediaTypeValueMap();
    private final int value;

    MediaType2(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // Calling this on UNRECOGNIZED throws IllegalArgumentException.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
