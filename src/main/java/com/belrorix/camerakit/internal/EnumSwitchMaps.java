/*
 * Builds lookup tables from enum ordinals to small case numbers, so a switch can map
 * GroupVisibility and AccessRestriction constants to 1, 2 or 3 without depending on the order of
 * the constants.
 */
package com.belrorix.camerakit.internal;

public abstract class EnumSwitchMaps {
  public static final int[] $SwitchMap$com$snap$camerakit$internal$GroupVisibility;
  public static final int[] $SwitchMap$com$snap$camerakit$internal$AccessRestriction;

  static {
    // Sized to the enum's constant count at run time; slots left unset stay 0, a value no case
    // uses.
    int[] visibilityOrdinals = new int[GroupVisibility.values().length];
    // Each assignment sits in its own try, so a constant missing at run time leaves its slot at 0
    // instead of failing class initialization.
    try {
      visibilityOrdinals[GroupVisibility.PUBLIC.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      visibilityOrdinals[GroupVisibility.PRIVATE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      visibilityOrdinals[GroupVisibility.DEV.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$snap$camerakit$internal$GroupVisibility = visibilityOrdinals;
    int[] restrictionOrdinals = new int[AccessRestriction.values().length];
    try {
      restrictionOrdinals[AccessRestriction.UNRESTRICTED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      restrictionOrdinals[AccessRestriction.RESTRICTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$snap$camerakit$internal$AccessRestriction = restrictionOrdinals;
  }
}
