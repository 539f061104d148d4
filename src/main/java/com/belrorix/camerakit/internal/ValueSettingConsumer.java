/*
 * Stores each received number as target.defaultRotation through intValue, so a Double of 90.7
 * becomes 90.
 */
package com.belrorix.camerakit.internal;

public final class ValueSettingConsumer implements Consumer3 {

  public final LensCoreImageProcessor target;

  public ValueSettingConsumer(LensCoreImageProcessor target) {
    this.target = target;
  }

  @Override
  public final void accept(Object x) {
    int value = ((Number) x).intValue();
    this.target.defaultRotation = value;
  }
}
