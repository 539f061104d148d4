/*
 * Each get builds an observable that combines the camera lifecycle with the app-in-background
 * stream through a LifecycleStateCombiner. It takes the background stream from the factory's held
 * instance and the lifecycle from its provider.
 */
package com.belrorix.camerakit.internal;

public final class CameraLifecycleStateProvider implements Provider3 {
    public final InstanceFactory appInBackground;
    public final Provider3 cameraLifecycle;

    public CameraLifecycleStateProvider(InstanceFactory appInBackground, Provider3 cameraLifecycle) {
        this.appInBackground = appInBackground;
        this.cameraLifecycle = cameraLifecycle;
    }

    @Override
    public final Object get() {
        Observable appInBackground = (Observable) this.appInBackground.instance;
        CameraLifecycleBase cameraLifecycle = (CameraLifecycleBase) this.cameraLifecycle.get();
        NullChecks.checkNotNull(appInBackground, "appInBackground");
        NullChecks.checkNotNull(cameraLifecycle, "cameraLifecycle");
        // The lifecycle is passed before the background stream, so the combiner sees them in that
        // order.
        return Observable.combine(new LifecycleStateCombiner(), cameraLifecycle, appInBackground);
    }
}
