package com.belrorix.camerakit.internal;

/** How many messages each side of a remote method sends. */
public enum MethodType {
    UNARY,
    CLIENT_STREAMING,
    SERVER_STREAMING,
    BIDI_STREAMING,
    UNKNOWN
}
