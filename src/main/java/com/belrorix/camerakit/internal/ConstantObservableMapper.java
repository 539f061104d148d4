/*
 * Mapper that ignores its input and returns, on every call, the ObservableSubscribeOn given at
 * construction.
 */
package com.belrorix.camerakit.internal;

public final class ConstantObservableMapper implements Mapper {
  public final ObservableSubscribeOn value;

  public ConstantObservableMapper(ObservableSubscribeOn value) {
    this.value = value;
  }

  @Override public final Object apply(Object it) {
    return this.value;
  }
}
