/*
 * Provider that creates a new SessionFactory on every get() call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultInstanceProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new SessionFactory();
    }
}
