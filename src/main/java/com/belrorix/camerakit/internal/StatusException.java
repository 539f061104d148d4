package com.belrorix.camerakit.internal;

public final class StatusException extends RuntimeException {
    public final x1_2 status;
    public final sj4 metadata;

    public StatusException(x1_2 status, sj4 metadata) {
        // Message is status.a, plus ": " and status.b when b is present; the cause is status.c.
        super(status.b == null ? status.a.toString() : status.a + ": " + status.b, status.c, true, true);
        this.status = status;
        this.metadata = metadata;
    }
}
