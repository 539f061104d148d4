package com.belrorix.camerakit.internal;

public final class StatusException extends RuntimeException {
    public final PipelineStatus status;
    public final Metadata metadata;

    public StatusException(PipelineStatus status, Metadata metadata) {
        // Message is the code, plus ": " and the description when there is one; the cause is the status cause.
        super(status.description == null ? status.code.toString() : status.code + ": " + status.description, status.cause, true, true);
        this.status = status;
        this.metadata = metadata;
    }
}
