/*
 * Lookup table from InputFrameRotationBehavior ordinals to case numbers: USE_SCREEN_ORIENTATION
 * maps to 1, ASSUME_PORTRAIT_ORIENTATION maps to 2, and any other constant stays 0.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public abstract class LensesRotationSwitchMap {

  public static final int[] $SwitchMap$com$snap$camerakit$lenses$LensesComponent$Processor$InputFrameRotationBehavior;

  static {
    // Sized from the enum's values at runtime, so every ordinal present at runtime is within range
    // of the array.
    int[] ordinals = new int[LensesComponent.Processor.InputFrameRotationBehavior.values().length];
    // A constant missing at runtime is skipped.
    try {
      ordinals[LensesComponent.Processor.InputFrameRotationBehavior.USE_SCREEN_ORIENTATION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[LensesComponent.Processor.InputFrameRotationBehavior.ASSUME_PORTRAIT_ORIENTATION.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$snap$camerakit$lenses$LensesComponent$Processor$InputFrameRotationBehavior = ordinals;
  }

}
