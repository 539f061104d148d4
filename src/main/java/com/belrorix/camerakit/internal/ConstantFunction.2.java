package com.belrorix.camerakit.internal;

public final class ConstantFunction implements Mapper {
  public final ObservableSubscribeOn value;

  public ConstantFunction(ObservableSubscribeOn value) {
    this.value = value;
  }

  @Override public final Object apply(Object it) {
    return this.value;
  }
}
