/*
 * Builds two lookup tables that turn ot5 and pt5 constants into small 1-based case numbers, using
 * each constant's ordinal as the index. Each table is sized to its enum's values().length, so
 * every ordinal has a slot. A slot that is never assigned keeps the default 0, which matches no
 * listed constant. The ot5 table covers eighteen constants and the pt5 table covers nine.
 */
package com.belrorix.camerakit.internal;

public abstract class c04 {

  /**
   * Example: if ot5.FLOAT.ordinal() is 4, slot 4 holds 2, so looking up FLOAT gives case 2.
   */
  public static final int[] $SwitchMap$com$snap$camerakit$internal$ot5 = new int[ot5.values().length];
  /**
   * Assigned only inside the static block, after the whole ot5 table is filled.
   */
  public static final int[] $SwitchMap$com$snap$camerakit$internal$pt5;

  static {
    // Each assignment has its own catch for NoSuchFieldError. If a named constant is absent when
    // the class loads, its slot stays 0 and the remaining assignments still run.
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.DOUBLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.FLOAT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.INT64.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.UINT64.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.INT32.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.FIXED64.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.FIXED32.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.BOOL.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.GROUP.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.MESSAGE.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.STRING.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.BYTES.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.UINT32.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.SFIXED32.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.SFIXED64.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.SINT32.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.SINT64.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$ot5[ot5.ENUM.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    // Built the same way as the first table, with the case numbers following the order listed
    // below.
    $SwitchMap$com$snap$camerakit$internal$pt5 = new int[pt5.values().length];
    try {
      $SwitchMap$com$snap$camerakit$internal$pt5[pt5.INT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$pt5[pt5.LONG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$pt5[pt5.FLOAT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$pt5[pt5.DOUBLE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$pt5[pt5.BOOLEAN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$pt5[pt5.STRING.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$pt5[pt5.BYTE_STRING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$pt5[pt5.ENUM.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$snap$camerakit$internal$pt5[pt5.MESSAGE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
  }
}
