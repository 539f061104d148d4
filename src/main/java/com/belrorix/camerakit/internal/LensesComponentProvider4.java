/*
 * Each get() takes a ConfigurationRepository from the component's protoReaderProvider and passes
 * it through NullChecks.checkNotNull before returning it.
 */
package com.belrorix.camerakit.internal;

public final class LensesComponentProvider4 implements Provider3 {
  public final LensesComponentBase lensesComponent;

  public LensesComponentProvider4(LensesComponentBase lensesComponentBase) {
    this.lensesComponent = lensesComponentBase;
  }

  @Override
  public final Object get() {
    LensesComponentBase lensesComponent = this.lensesComponent;
    // The cast requires the component to be a LensesComponentBaseImpl.
    ConfigurationRepository protoReader2 = (ConfigurationRepository) ((LensesComponentBaseImpl) lensesComponent).protoReaderProvider.get();
    NullChecks.checkNotNull(protoReader2);
    return protoReader2;
  }
}
