/*
 * Protocol-buffer-style enum of variant numbers; UNRECOGNIZED (-1) stands for a wire number
 * outside the known set.
 */
package com.belrorix.camerakit.internal;

public enum CameraKitVariant implements ProtoEnum {
  CAMERA_KIT_VARIANT_UNKNOWN(0),
  CAMERA_KIT_VARIANT_PARTNER(1),
  CAMERA_KIT_VARIANT_PUBLIC(2),
  UNRECOGNIZED(-1),
  ;

  public static final int CAMERA_KIT_VARIANT_UNKNOWN_VALUE = 0;
  public static final int CAMERA_KIT_VARIANT_PARTNER_VALUE = 1;
  public static final int CAMERA_KIT_VARIANT_PUBLIC_VALUE = 2;

  private final int value;

  private static final EmptyMarker3 internalValueMap = new EmptyCallback3();

  CameraKitVariant(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no wire number, so asking for it throws instead of returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }
}
