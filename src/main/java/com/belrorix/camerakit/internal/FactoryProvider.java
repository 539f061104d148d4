/*
 * A provider whose get builds a new QueryAdapter on every call.
 */
package com.belrorix.camerakit.internal;

public final class FactoryProvider
        implements Provider3 {
    @Override
    public final Object get() {
        return new QueryAdapter();
    }
}
