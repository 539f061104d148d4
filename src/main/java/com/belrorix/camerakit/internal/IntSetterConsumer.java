/*
 * Stores each received Number as the target processor's rotationOverride, truncated by intValue.
 * For example, 90.7 becomes 90.
 */
package com.belrorix.camerakit.internal;

public final class IntSetterConsumer implements Consumer3 {

    public final LensCoreImageProcessor target;

    public IntSetterConsumer(LensCoreImageProcessor target) {
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int rotation = ((Number) value).intValue();

        target.rotationOverride = rotation;
    }
}
