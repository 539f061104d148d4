/*
 * A Supplier that returns the shared EmptyResultValue.INSTANCE on every get call.
 */
package com.belrorix.camerakit.internal;

public final class EmptyResultProvider extends LambdaBase implements Supplier {
    public EmptyResultProvider() {
        super(0);
    }

    @Override
    public final Object get() {
        return EmptyResultValue.INSTANCE;
    }
}
