package com.belrorix.camerakit.internal;

/** What LensRequestsController have in common. */
public interface RequestsProvider {
    Observable getRequests();
}
