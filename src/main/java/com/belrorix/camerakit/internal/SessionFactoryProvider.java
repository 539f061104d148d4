/*
 * Provider that returns a new SessionFactory on every get.
 */
package com.belrorix.camerakit.internal;

public final class SessionFactoryProvider implements Provider3 {
    @Override
    public Object get() {
        return new SessionFactory();
    }
}
