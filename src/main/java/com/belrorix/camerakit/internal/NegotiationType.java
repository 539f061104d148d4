/*
 * Enum with three negotiation choices: ALPN_AND_NPN, NPN and NONE.
 */
package com.belrorix.camerakit.internal;

public enum NegotiationType {
    ALPN_AND_NPN,
    NPN,
    NONE
}
