package com.belrorix.camerakit.internal;

/**
 * Visibility of an item.
 */
public enum ItemVisibility {

    /**
     * Declaration order sets each ordinal; reorder constants with care.
     */
    PUBLIC,

    PRIVATE,

    DEV;

    public static final EmptyHolder2 Companion = new EmptyHolder2();
}
