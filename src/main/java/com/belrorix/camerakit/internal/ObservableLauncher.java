package com.belrorix.camerakit.internal;

/** What CachedDataProvider, ExtensionMonitorLauncher have in common. */
public interface ObservableLauncher {
    Observable getObservable();

    Disposable getSubscriber();
}
