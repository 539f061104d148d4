package com.belrorix.camerakit.internal;

import java.lang.ref.WeakReference;

public final class LensCoreWeakProvider implements Provider3 {
  public final Provider3 lensCoreProvider;

  public LensCoreWeakProvider(Provider3 lensCoreProvider) {
    this.lensCoreProvider = lensCoreProvider;
  }

  @Override
  public final Object get() {
    Object lensCore = this.lensCoreProvider.get();
    Preconditions2.checkNotNullParameter(lensCore, "lensCore");
    // Only a weak reference to the lens core is kept, so the source does not keep it alive.
    WeakReference reference = new WeakReference<>(lensCore);
    return new TouchEventHandler(Observable.g(new WeakReferenceSource(reference)));
  }
}
