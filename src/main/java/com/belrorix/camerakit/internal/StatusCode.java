package com.belrorix.camerakit.internal;

import java.nio.charset.StandardCharsets;

/** The status codes of a remote call, numbered as on the wire. */
public enum StatusCode {
    OK(0),
    CANCELLED(1),
    UNKNOWN(2),
    INVALID_ARGUMENT(3),
    DEADLINE_EXCEEDED(4),
    NOT_FOUND(5),
    ALREADY_EXISTS(6),
    PERMISSION_DENIED(7),
    RESOURCE_EXHAUSTED(8),
    FAILED_PRECONDITION(9),
    ABORTED(10),
    OUT_OF_RANGE(11),
    UNIMPLEMENTED(12),
    INTERNAL(13),
    UNAVAILABLE(14),
    DATA_LOSS(15),
    UNAUTHENTICATED(16);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The code as its decimal digits in ASCII, as the status trailer carries it. */
    public static byte[] toAscii(StatusCode code) {
        return Integer.toString(code.value).getBytes(StandardCharsets.US_ASCII);
    }
}
