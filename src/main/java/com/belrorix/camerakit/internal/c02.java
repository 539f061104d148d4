/*
 * Single shared ha2 instance whose only behavior of its own is the label that toString returns.
 */
package com.belrorix.camerakit.internal;

public final class c02 extends ha2 {

  public static final c02 a = new c02();

  @Override
  public final String toString() {
    return "Static.DeviceDependent";
  }
}
