/*
 * Supplier that returns the shared NoneValue instance on every call.
 */
package com.belrorix.camerakit.internal;

public final class NoneSupplier extends LambdaBase implements Supplier {
  public NoneSupplier() {
    super(0);
  }

  @Override public final Object get() {
    return NoneValue.INSTANCE;
  }
}
