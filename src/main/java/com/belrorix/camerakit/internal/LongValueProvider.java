/*
 * Supplies the state's current value as a boxed Long, read through Number.longValue on every get
 * call.
 */
package com.belrorix.camerakit.internal;

public final class LongValueProvider extends LambdaBase implements Supplier {
    public final LensValueState state;
    public LongValueProvider(LensValueState lg) {
        super(0);
        this.state = lg;
    }
    @Override
    public final Object get() {
        return Long.valueOf(((Number) this.state.getValue()).longValue());
    }
}
