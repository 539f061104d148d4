/*
 * Resolves three dependencies from their providers on each get call and combines them into a new
 * UpstreamChainTransformer.
 */
package com.belrorix.camerakit.internal;

public final class UserSessionProvider implements Provider3 {
    public final Provider3 launchParamsProvider;
    public final Provider3 persistenceRepositoryProvider;
    public final Provider3 userDataObservableProvider;

    public UserSessionProvider(Provider3 persistenceRepositoryProvider, Provider3 launchParamsProvider, Provider3 userDataObservableProvider) {
        this.persistenceRepositoryProvider = persistenceRepositoryProvider;
        this.launchParamsProvider = launchParamsProvider;
        this.userDataObservableProvider = userDataObservableProvider;
    }

    @Override
    public final Object get() {
        // All three providers are called and their results cast before any null check, so a null
        // from an earlier provider does not stop the later ones from being called.
        MarkerInterface3 markerInterface3 = (MarkerInterface3) this.persistenceRepositoryProvider.get();
        Function12 function12 = (Function12) this.launchParamsProvider.get();
        EventStream eventStream = (EventStream) this.userDataObservableProvider.get();
        // The label passed to each check names the dependency that was null in the thrown error.
        NullChecks.checkNotNull(markerInterface3, "persistenceRepository");
        NullChecks.checkNotNull(function12, "launchParamsProvider");
        NullChecks.checkNotNull(eventStream, "userDataObservable");
        return new UpstreamChainTransformer(markerInterface3, function12, eventStream);
    }
}
