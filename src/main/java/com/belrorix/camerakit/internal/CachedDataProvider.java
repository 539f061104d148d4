/*
 * Wires providers for a view component from a session config, a shared marker and an observable,
 * then exposes that component as an observable. Each built provider is wrapped in ya0 unless it
 * already is one. getObservable pulls the view component from the view provider on each call, and
 * getSubscriber subscribes to that observable with no-op item and completion handlers.
 */
package com.belrorix.camerakit.internal;

public final class CachedDataProvider implements ObservableLauncher {
    public final Provider3 previewProvider;
    public final Provider3 viewProvider;

    public CachedDataProvider(SharedMarker sharedMarker, SessionConfig sessionConfig, Observable observable) {
        InstanceFactory configFactory = InstanceFactory.of(sessionConfig);
        ComponentProvider componentProvider = new ComponentProvider(sharedMarker);
        InstanceFactory observableFactory = InstanceFactory.of(observable);
        Provider3 preview = new PreviewProvider(componentProvider, observableFactory);
        // This field must be set before the view factory below is built, because that factory
        // takes it as an input.
        this.previewProvider = !(preview instanceof ya0) ? new ya0(preview) : preview;
        Provider3 marker = new MarkerDerivedProvider(new MarkerProvider(sharedMarker));
        Provider3 cachedMarker = !(marker instanceof ya0) ? new ya0(marker) : marker;
        Provider3 view = new ViewProviderFactory(configFactory, this.previewProvider, cachedMarker);
        this.viewProvider = !(view instanceof ya0) ? new ya0(view) : view;
    }

    @Override
    public final Observable getObservable() {
        ViewComponent viewComponent = (ViewComponent) this.viewProvider.get();
        return ObservableLaunchers.asObservable(viewComponent);
    }

    @Override
    public final Disposable getSubscriber() {
        return getObservable().subscribe(Functions.EMPTY_CONSUMER, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }
}
