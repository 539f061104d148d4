/*
 * Builds a HandlerScheduler from the Handler returned by the dependencies' fallbackProvider and
 * from their scope path.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;

public final class HandlerHolderProvider extends LambdaBase implements Supplier {
    public final LensesDependencies moduleHolder;

    public HandlerHolderProvider(LensesDependencies lensesDependencies) {
        super(0);
        this.moduleHolder = lensesDependencies;
    }

    @Override
    public final Object get() {
        LensesDependencies lensesDependencies = this.moduleHolder;
        Handler handler = (Handler) lensesDependencies.fallbackProvider.getValue();
        DottedPath dottedPath = lensesDependencies.scope;
        SafeLazy safeLazy = SchedulerDefaults.INSTANCE;
        // The Handler is checked only after the cast and before construction, so a null value
        // fails with the label "<this>".
        NullChecks.checkNotNull(handler, "<this>");
        return new HandlerScheduler(handler, dottedPath);
    }
}
