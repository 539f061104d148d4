/*
 * Stateless mapper, shared through INSTANCE, that wraps a non-null LensEvent in a ResourceResult.
 * Input of any other type fails with ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class ResourceResponseMapper implements Mapper {
    public static final ResourceResponseMapper INSTANCE = new ResourceResponseMapper();

    public final Object apply(Object obj) {
        LensEvent lensEvent = (LensEvent) obj;
        Preconditions2.checkNotNull(lensEvent, "resourceResponse");
        return new ResourceResult(lensEvent);
    }
}
