/*
 * Supplier that pulls a camera use case from the wrapped provider, fails the not-null check on a
 * null result, and returns it cast to CameraUseCase.
 */
package com.belrorix.camerakit.internal;

public final class CameraUseCaseSupplier extends LambdaBase implements Supplier {
  public final Provider3 provider;

  public CameraUseCaseSupplier(Provider3 provider2) {
    super(0);
    this.provider = provider2;
  }

  @Override
  public final Object get() {
    Object result = this.provider.get();
    Preconditions2.checkNotNullExpressionValue(result, "cameraUseCase.get()");
    return (CameraUseCase) result;
  }
}
