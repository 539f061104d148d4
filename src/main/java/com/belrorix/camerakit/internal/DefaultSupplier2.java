/*
 * Supplier that returns the shared ZeroSourceFactory instance on every call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSupplier2 extends LambdaBase implements Supplier {
  public DefaultSupplier2() {
    super(0);
  }

  @Override public final Object get() {
    return ZeroSourceFactory.INSTANCE;
  }
}
