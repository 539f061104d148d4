/*
 * Two-valued direction: inbound or outbound.
 */
package com.belrorix.camerakit.internal;

public enum Direction {
    INBOUND,
    OUTBOUND
}
