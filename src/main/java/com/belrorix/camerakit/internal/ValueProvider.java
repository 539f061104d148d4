/*
 * Provider that reads a ResultValue from the component's resultValueProvider and fails if that
 * value is null.
 */
package com.belrorix.camerakit.internal;

public final class ValueProvider implements Provider3 {
    public final LensesComponentBase factory;

    public ValueProvider(LensesComponentBase lensesComponentBase) {
        this.factory = lensesComponentBase;
    }

    @Override
    public final Object get() {
        // Works only when the factory is a LensesComponentImpl; any other implementation fails
        // with ClassCastException.
        LensesComponentImpl lensesComponentImpl = (LensesComponentImpl) this.factory;
        ResultValue resultValue = (ResultValue) lensesComponentImpl.resultValueProvider.get();
        NullChecks.requireNonNull(resultValue);
        return resultValue;
    }
}
