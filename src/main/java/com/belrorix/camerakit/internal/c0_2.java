/*
 * Provider that, on every get(), null-checks the stored component and builds a fresh kd5 around an
 * n01 over it. It returns that kd5 wrapped in a ug5.
 */
package com.belrorix.camerakit.internal;

public final class c0_2 implements Provider3 {
  public final Provider3 a;

  public c0_2(Provider3 component) {
    this.a = component;
  }

  @Override
  public final Object get() {
    Provider3 component = this.a;
    Preconditions2.checkNotNullParameter(component, "lensesContentComponent");
    n01 supplier = new n01(component);
    int ignored = kp5.a;
    kd5 lazyValue = new kd5(supplier);
    return new ug5(lazyValue);
  }
}
