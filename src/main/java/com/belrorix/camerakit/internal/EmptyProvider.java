/*
 * Supplier with no state that returns the shared EmptyValue.INSTANCE from every get() call.
 */
package com.belrorix.camerakit.internal;

public final class EmptyProvider extends LambdaBase implements Supplier {

    public EmptyProvider() {
        super(0);
    }

    @Override
    public final Object get() {
        return EmptyValue.INSTANCE;
    }
}
