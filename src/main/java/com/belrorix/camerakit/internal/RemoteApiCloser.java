/*
 * Task that, when run, closes every RemoteApiService in the given pairs and logs each closure with
 * the lens id and API spec ids.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public final class RemoteApiCloser implements Task2 {

    public final List services;
    public final ValidLensId lensId;
    public final Set specIds;
    public RemoteApiCloser(
            List specIdsWithServices,
            ValidLensId lensId,
            Set lensRemoteApiSpecIds
    ) {
        services = specIdsWithServices;
        this.lensId = lensId;
        specIds = lensRemoteApiSpecIds;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() throws IOException {
        // Fields are copied to locals and null-checked before any service is touched.
        Iterable services = this.services;
        ValidLensId lensId = this.lensId;
        Set specIds = this.specIds;
        Preconditions2.checkNotNullParameter(services, "$specIdsWithServices");
        Preconditions2.checkNotNullParameter(lensId, "");
        Preconditions2.checkNotNullParameter(specIds, "$lensRemoteApiSpecIds");
        // Each pair's second element must be a LensesComponent.RemoteApiService, or the cast
        // throws ClassCastException.
        for (Pair2 pair : (Iterable<Pair2>) services) {
            Closeable service = (LensesComponent.RemoteApiService) pair.second;
            // An IOException from close propagates out of run and leaves the remaining services in
            // the list unclosed.
            service.close();
            SharedState.lock.info("RemoteApiServiceUriDataHandler", "Closed RemoteApiService for lens with ID [" + lensId + "] and API spec IDs " + specIds + ": " + service);
        }
    }
}
