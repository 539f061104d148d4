/*
 * Lists the five connection states; their declaration order sets their ordinal values.
 */
package com.belrorix.camerakit.internal;

/**
 * Connection states.
 */
public enum ConnectivityState {

    CONNECTING,

    READY,

    TRANSIENT_FAILURE,

    IDLE,

    SHUTDOWN
}
