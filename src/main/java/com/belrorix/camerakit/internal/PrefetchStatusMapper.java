/*
 * Stateless mapper from an internal ServiceStatus to the public prefetcher status: EmptyInstance
 * gives UNLOADED, any ActiveStatus gives LOADING, EmptyContent.EMPTY gives LOADED, and any other
 * status throws UnhandledBranchException.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class PrefetchStatusMapper implements Mapper {
    public static final PrefetchStatusMapper INSTANCE = new PrefetchStatusMapper();

    @Override
    public final Object apply(Object obj) {
        ServiceStatus serviceStatus = (ServiceStatus) obj;
        Preconditions2.checkNotNullParameter(serviceStatus, "internalStatus");
        if (serviceStatus.equals(EmptyInstance.INSTANCE)) {
            return LensesComponent.Prefetcher.Status.UNLOADED;
        }
        // Checked by type rather than by equality, so every ActiveStatus instance maps to LOADING.
        if (serviceStatus instanceof ActiveStatus) {
            return LensesComponent.Prefetcher.Status.LOADING;
        }
        if (serviceStatus.equals(EmptyContent.EMPTY)) {
            return LensesComponent.Prefetcher.Status.LOADED;
        }
        throw new UnhandledBranchException();
    }
}
