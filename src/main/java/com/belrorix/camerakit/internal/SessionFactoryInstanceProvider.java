/*
 * Supplies a new SessionFactory on each get call, never a shared one.
 */
package com.belrorix.camerakit.internal;

public final class SessionFactoryInstanceProvider implements InstanceProvider {

    @Override
    public final Object get() {
        return new SessionFactory();
    }
}
