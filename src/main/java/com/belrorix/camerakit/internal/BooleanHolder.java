/*
 * Immutable holder for one Boolean, which may also be null.
 */
package com.belrorix.camerakit.internal;

public final class BooleanHolder {
    public final Boolean value;

    public BooleanHolder(Boolean bool) {
        this.value = bool;
    }
}
