/*
 * A Supplier that returns the shared DefaultDispatcher.INSTANCE on every call and never creates a
 * new one.
 */
package com.belrorix.camerakit.internal;

public final class DefaultDispatcherProvider extends LambdaBase implements Supplier {
    public DefaultDispatcherProvider() {
        super(0);
    }

    @Override
    public final Object get() {
        return DefaultDispatcher.INSTANCE;
    }
}
