/*
 * Abstract base that holds one enabled flag, fixed at construction.
 */
package com.belrorix.camerakit.internal;

public abstract class BooleanHolder2 {
    public final boolean enabled;

    public BooleanHolder2(boolean enabled) {
        this.enabled = enabled;
    }
}
