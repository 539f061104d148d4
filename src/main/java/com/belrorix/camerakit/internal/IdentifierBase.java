/*
 * An abstract BaseEntity whose subclasses must report their identifier as a ValidLensId.
 */
package com.belrorix.camerakit.internal;

public abstract class IdentifierBase extends BaseEntity {
    public abstract ValidLensId getId();
}
