package com.belrorix.camerakit.internal;

public final class StatusResult {
    public final PipelineStatus status;
    public final Object value;

    public StatusResult(PipelineStatus status, Object value) {
        Preconditions3.checkNotNull(status, "status");
        this.status = status;
        this.value = value;
    }
}
