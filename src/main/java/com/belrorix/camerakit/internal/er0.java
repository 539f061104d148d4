/*
 * Supplier that calls q(false) on the stored hr0 each time get runs and returns Unit.
 */
package com.belrorix.camerakit.internal;

public final class er0 extends LambdaBase implements Supplier {
    public final hr0 b;

    public er0(hr0 player) {
        super(0);
        this.b = player;
    }

    @Override
    public final Object get() {
        int ignored = hr0.j;
        this.b.q(false);
        return kotlin.Unit.INSTANCE;
    }
}
