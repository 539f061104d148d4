package com.belrorix.camerakit.internal;

public abstract class IdentifierBase extends BaseEntity {
    /**
     * Subclasses must supply a LensId2 as their identifier.
     */
    public abstract LensId2 getId();
}
