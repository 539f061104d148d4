/*
 * Supplier that reads the current value of a ValueState, which must be a Number, and returns it as
 * a boxed Float.
 */
package com.belrorix.camerakit.internal;

public final class FloatValueProvider extends LambdaBase implements Supplier {
    public final ValueState valueState;

    public FloatValueProvider(ValueState valueState) {
        super(0);
        this.valueState = valueState;
    }

    @Override
    public final Object get() {
        return Float.valueOf(((Number) this.valueState.getValue()).floatValue());
    }
}
