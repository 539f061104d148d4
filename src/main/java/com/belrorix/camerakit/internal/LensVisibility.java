package com.belrorix.camerakit.internal;

/** The API level a lens is applied with. */
public enum LensVisibility {
    PUBLIC,
    PRIVATE,
    DEV
}
