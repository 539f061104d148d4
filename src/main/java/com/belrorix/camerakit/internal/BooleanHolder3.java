/*
 * Wraps one Boolean, which may be null, in an immutable holder.
 */
package com.belrorix.camerakit.internal;

public final class BooleanHolder3 {
    public final Boolean value;

    public BooleanHolder3(Boolean bool) {
        this.value = bool;
    }
}
