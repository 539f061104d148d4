package com.belrorix.camerakit.internal;

public final class DefaultProvider3 implements Provider3 {
    @Override
    public final Object get() {
        return new SessionFactory();
    }
}
