/*
 * An action that, when applied, sets the stored index under the stored cache key on the given
 * target.
 */
package com.belrorix.camerakit.internal;

public final class ValueSetter implements TargetAction {
    public final int index;
    public final LensCacheKey key;

    public ValueSetter(LensCacheKey lensCacheKey, int i2) {
        this.key = lensCacheKey;
        this.index = i2;
    }

    @Override
    public final void applyTo(ActionTarget actionTarget) {
        int i = Defaults4.sentinel;
        actionTarget.setValue(this.key, this.index);
    }
}
