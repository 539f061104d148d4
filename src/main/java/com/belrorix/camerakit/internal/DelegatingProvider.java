/*
 * Provider whose get delegates to provideInstance on the lenses component, which must be a
 * LensesComponentImpl or the cast fails.
 */
package com.belrorix.camerakit.internal;

public final class DelegatingProvider implements Provider3 {
    public final LensesComponentBase source;

    public DelegatingProvider(LensesComponentBase sourceComponent) {
        this.source = sourceComponent;
    }

    @Override
    public final Object get() {
        return ((LensesComponentImpl) this.source).provideInstance();
    }
}
