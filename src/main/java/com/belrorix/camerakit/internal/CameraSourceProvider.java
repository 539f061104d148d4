/*
 * Returns the CameraSource held by a LensSessionComponent's provider on each get, rejecting null
 * through Checks.checkNotNull; the cast needs lensSession to be a LensSessionComponent.
 */
package com.belrorix.camerakit.internal;

public final class CameraSourceProvider implements Provider3 {
    public final QualifiedSchedulers lensSession;

    public CameraSourceProvider(QualifiedSchedulers lensSession) {
        this.lensSession = lensSession;
    }

    @Override
    public final Object get() {
        CameraSource cameraSource = (CameraSource) ((LensSessionComponent) lensSession).cameraSourceProvider.get();
        Checks.checkNotNull(cameraSource);
        return cameraSource;
    }
}
