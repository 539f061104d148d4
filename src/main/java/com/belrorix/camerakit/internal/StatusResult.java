package com.belrorix.camerakit.internal;

/**
 * Pairs a required, non-null pipeline status with an optional value of any type.
 */
public final class StatusResult {
    public final PipelineStatus status;
    public final Object value;

    public StatusResult(PipelineStatus status, Object value) {
        Checks.checkNotNull(status, "status");
        this.status = status;
        this.value = value;
    }
}
