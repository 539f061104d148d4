/*
 * Assembles a new LensStreamOwner on each get from a use case, a cached view observable and an
 * enabled flag held by an instance factory.
 */
package com.belrorix.camerakit.internal;

public final class UseCaseProvider implements Provider3 {
    public final Provider3 useCaseProvider;
    public final CachedProvider viewProvider;
    public final InstanceFactory enabledHolder;

    public UseCaseProvider(Provider3 provider, CachedProvider cachedProvider, InstanceFactory factory) {
        this.useCaseProvider = provider;
        this.viewProvider = cachedProvider;
        this.enabledHolder = factory;
    }

    @Override
    public final Object get() {
        ServiceLocator useCase = (ServiceLocator) this.useCaseProvider.get();
        Observable view = (Observable) this.viewProvider.get();
        // Unboxing throws NullPointerException if the factory holds null. Only useCase is checked
        // by name, and view is passed on as fetched.
        boolean enabled = (Boolean) this.enabledHolder.instance;
        Checks.checkNotNull(useCase, "useCase");
        return new LensStreamOwner(useCase, view, enabled);
    }
}
