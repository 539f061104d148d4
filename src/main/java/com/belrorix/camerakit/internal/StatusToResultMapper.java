/*
 * Maps a ServiceStatus to one of two shared instances: DefaultAction for any ActiveStatus,
 * including subclasses, and DefaultMetadataSource for every other status.
 */
package com.belrorix.camerakit.internal;

public final class StatusToResultMapper implements Mapper {
    public static final StatusToResultMapper instance = new StatusToResultMapper();

    @Override
    public final Object apply(Object obj) {
        ServiceStatus status = (ServiceStatus) obj;
        Preconditions2.checkParameterNotNull(status, "status");
        if (status instanceof ActiveStatus) {
            return DefaultAction.instance;
        }
        return DefaultMetadataSource.instance;
    }
}
