/*
 * Supplier that clears the behavior lens repository. It fetches the query adapter from the lenses
 * component, logs the call, passes an empty lens list to the adapter's delegate and returns the
 * unit value.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ClearBehaviorLensesTask extends LambdaBase implements Supplier {
    public final LensesComponentBase source;

    public ClearBehaviorLensesTask(LensesComponentBase sourceComponent) {
        super(0);
        this.source = sourceComponent;
    }

    @Override
    public final Object get() {
        QueryAdapter queryAdapter = (QueryAdapter) ((LensesComponentImpl) this.source).queryAdapterProvider.get();
        // The array has zero length, so the list passed to update is always empty.
        Prioritized[] lenses = new Prioritized[0];
        // getClass() only forces a null check on the adapter before it is used.
        queryAdapter.getClass();
        List list = ArrayUtils.listOf(lenses);
        LensLibraryLog.logger.debug("BehaviorLensRepository", "invoked with [" + list + "]");
        queryAdapter.delegate.update(list);
        return UnitValue.INSTANCE;
    }
}
