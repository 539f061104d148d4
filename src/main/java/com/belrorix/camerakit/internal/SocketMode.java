package com.belrorix.camerakit.internal;

/**
 * Socket connection modes.
 */
public enum SocketMode {
    TLS,
    PLAINTEXT
}
