/*
 * Singleton no-argument supplier that does nothing and always returns the unit value.
 */
package com.belrorix.camerakit.internal;

public final class EmptyUnitFunction extends LambdaBase implements Supplier {
    public static final EmptyUnitFunction INSTANCE = new EmptyUnitFunction();

    public EmptyUnitFunction() {
        super(0);
    }

    @Override
    public final Object get() {
        return UnitValue.INSTANCE;
    }
}
