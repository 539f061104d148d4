/*
 * Each get asks the wrapped provider again, casts the result to CameraLifecycleBase and fails the
 * not-null check if it is null.
 */
package com.belrorix.camerakit.internal;

public final class ScreenZonesSubjectProvider implements Provider3 {
    public final Provider3 provider;

    public ScreenZonesSubjectProvider(Provider3 provider) {
        this.provider = provider;
    }

    @Override // com.belrorix.camerakit.internal.Provider3
    public final Object get() {
        CameraLifecycleBase subject = (CameraLifecycleBase) this.provider.get();
        Preconditions2.checkNotNull(subject, "screenZonesSubject");
        return subject;
    }
}
