/*
 * Error consumer for applying a lens. It logs the throwable together with the lens under the
 * DefaultLensProcessor tag, then reports failure by passing false to the callback. The error must
 * be non-null.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import common.Consumer;

public final class LensErrorHandler implements Consumer3 {
    public final LensesComponent.Lens lens;
    public final Consumer callback;

    public LensErrorHandler(LensesComponent.Lens lens, Consumer consumer) {
        this.lens = lens;
        this.callback = consumer;
    }

    @Override
    public final void accept(Object error) {
        Throwable th = (Throwable) error;
        Preconditions2.checkNotNull(th, "error");
        LensLibraryLog.logger.error("DefaultLensProcessor", "Failure while applying " + this.lens, th);
        this.callback.accept(Boolean.FALSE);
    }
}
