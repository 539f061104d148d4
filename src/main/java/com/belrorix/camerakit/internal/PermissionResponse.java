/*
 * Enum with exactly three constants and no other members.
 */
package com.belrorix.camerakit.internal;

public enum PermissionResponse {
    MISSING,
    ACCEPTED,
    DISMISSED;
}
