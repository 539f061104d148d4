package com.belrorix.camerakit.internal;

public final class CameraSourceProvider implements Provider2 {
    public final LensSession2 lensSession;

    public CameraSourceProvider(LensSession2 lensSession) {
        this.lensSession = lensSession;
    }

    @Override
    public final Object get() {
        CameraSource cameraSource = (CameraSource) ((LensSessionComponent) lensSession).cameraSourceProvider.get();
        Preconditions3.checkNotNull(cameraSource);
        return cameraSource;
    }
}
