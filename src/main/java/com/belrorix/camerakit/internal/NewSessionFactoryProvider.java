/*
 * Each get() returns a new SessionFactory; nothing is cached or shared.
 */
package com.belrorix.camerakit.internal;

public final class NewSessionFactoryProvider implements Provider3 {
    @Override
    public final Object get() {
        return new SessionFactory();
    }
}
