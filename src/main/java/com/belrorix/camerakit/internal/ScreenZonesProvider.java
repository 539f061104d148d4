package com.belrorix.camerakit.internal;

/**
 * Provider that, on each get, wraps the CameraLifecycleBase from the wrapped provider in a new
 * ScreenZones, rejecting a null subject.
 */
public final class ScreenZonesProvider implements Provider3 {
    public final Provider3 provider;

    public ScreenZonesProvider(Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        CameraLifecycleBase subject = (CameraLifecycleBase) this.provider.get();
        Preconditions2.checkNotNullParameter(subject, "screenZonesSubject");
        return new ScreenZones(subject);
    }
}
