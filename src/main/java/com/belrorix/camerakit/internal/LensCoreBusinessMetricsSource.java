/*
 * getObservable turns this provider into an Observable through CompletableHelper. getSubscriber
 * registers a new CompletionCallback for RendererEvent.DEFAULT on each call.
 */
package com.belrorix.camerakit.internal;

import imageeffects.CompletionCallback;

/**
 * Source bound to a {@link CameraKitLensComponent}; subscribing registers a callback with the
 * component's renderer.
 */
public final class LensCoreBusinessMetricsSource implements ObservableProvider {

    public final CameraKitLensComponent lensCore;

    public LensCoreBusinessMetricsSource(CameraKitLensComponent lensCore) {
        this.lensCore = lensCore;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        CameraKitLensComponent lensCore = this.lensCore;
        lensCore.renderer().register(RendererEvent.DEFAULT, new CompletionCallback());
        // Disposing the returned handle runs ComponentReleaseTask on the same component.
        return Disposable.fromAction(new ComponentReleaseTask(lensCore));
    }
}
