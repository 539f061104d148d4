/*
 * Camera facing choices, including mixed and none; Companion is one shared instance.
 */
package com.belrorix.camerakit.internal;

public enum FacingDirection {
    FRONT_FACING,
    REAR_FACING,
    MIXED_FACING,
    NONE,
    ;

    public static final FacingDirectionCompanion Companion = new FacingDirectionCompanion();
}
