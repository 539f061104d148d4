/*
 * Numbered enum of processing modes. UNRECOGNIZED carries -1, and asking for its number fails.
 */
package com.belrorix.camerakit.internal;

public enum ProcessingModeEnum implements NumericEnum {
  PRELOAD_UNSET(0),
  ON_DEMAND(1),
  REQUIRED(2),
  UNRECOGNIZED(-1);

  public static final int ON_DEMAND_VALUE = 1;

  public static final int PRELOAD_UNSET_VALUE = 0;

  public static final int REQUIRED_VALUE = 2;

  /**
   * Shared ProcessingModeMap instance, created once together with the constants.
   */
  private static final EmptyMarker3 internalValueMap =
      new ProcessingModeMap();
  private final int value;

  @Override
  public final int getNumber() {
    // UNRECOGNIZED throws here rather than returning its stored -1.
    if (this == ProcessingModeEnum.UNRECOGNIZED)
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    return this.value;
  }

  ProcessingModeEnum(int value) {
    this.value = value;
  }
}
