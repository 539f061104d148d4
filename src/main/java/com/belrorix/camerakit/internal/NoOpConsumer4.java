/*
 * Checks its argument is not null, otherwise does nothing, and returns the shared unit value; one
 * instance is shared.
 */
package com.belrorix.camerakit.internal;

public final class NoOpConsumer4 extends LambdaBase implements Callback {

    public static final NoOpConsumer4 INSTANCE = new NoOpConsumer4();

    public NoOpConsumer4() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Preconditions2.checkNotNull(it, "it");
        return UnitValue.INSTANCE;
    }
}
