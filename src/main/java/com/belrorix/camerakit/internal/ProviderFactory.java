/*
 * Builds a new value on each get. It fetches a session config, a session factory and an extension
 * registry from three providers, in that order, and nothing is cached.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.Extension;

/**
 * Supplies the result of {@link SessionModule#provide} from a {@link SessionConfig}, a {@link SessionFactory}
 * and an {@link Extension.Registry}.
 */
public final class ProviderFactory implements Provider3 {
    public final Provider3 vrProvider;
    public final Provider3 agProvider;
    public final Provider3 registryProvider;

    public ProviderFactory(
            Provider3 vrProvider,
            Provider3 agProvider,
            Provider3 registryProvider
    ) {
        this.vrProvider = vrProvider;
        this.agProvider = agProvider;
        this.registryProvider = registryProvider;
    }

    @Override
    public final Object get() {
        // The casts fix each provider's expected type; a provider returning another type fails
        // here with ClassCastException.
        return SessionModule.provide(
                (SessionConfig) vrProvider.get(),
                (SessionFactory) agProvider.get(),
                (Extension.Registry) registryProvider.get()
        );
    }
}
