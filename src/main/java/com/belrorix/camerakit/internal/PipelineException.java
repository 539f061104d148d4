/*
 * Checked exception that carries a PipelineStatus. Its message is the status code, or "code:
 * description" when a description is present. The status cause becomes the exception cause, and
 * the two true flags enable suppression and a writable stack trace.
 */
package com.belrorix.camerakit.internal;

public final class PipelineException extends Exception {
    public final PipelineStatus status;

    public PipelineException(PipelineStatus pipelineStatus) {
        super(pipelineStatus.description == null ? pipelineStatus.code.toString() : pipelineStatus.code + ": " + pipelineStatus.description, pipelineStatus.cause, true, true);
        this.status = pipelineStatus;
    }
}
