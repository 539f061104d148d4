package com.belrorix.camerakit.internal;

/** Thrown where a switch meets a case it has no branch for. */
public final class UnhandledBranchException extends RuntimeException {
    public UnhandledBranchException() {
        super("An operation is not implemented.");
    }
}
