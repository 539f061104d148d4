/*
 * Two-constant enum, UNRESTRICTED and RESTRICTED, with one static EmptyMarker6 companion instance.
 */
package com.belrorix.camerakit.internal;

public enum AccessRestriction {
    UNRESTRICTED,
    RESTRICTED;

    public static final EmptyMarker6 Companion = new EmptyMarker6();
}
