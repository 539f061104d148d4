/*
 * Error callback for a lens query: it logs the throwable under the DefaultLensRepository tag and
 * then passes NoSelection to the wrapped consumer, so a failed query reaches the consumer as an
 * empty selection rather than as an error.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import common.Consumer;

public final class ErrorLogConsumer implements Consumer3 {

    public final Consumer consumer;

    public ErrorLogConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Preconditions2.checkNotNull(th, "error");
        LensLibraryLog.logger.error("DefaultLensRepository", "Failure while querying available lenses", th);
        this.consumer.accept(LensesComponent.LensGroups.LensSelection.NoSelection.INSTANCE);
    }
}
