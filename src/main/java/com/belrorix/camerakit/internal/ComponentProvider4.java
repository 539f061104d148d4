/*
 * Provider that assembles a lenses session by calling LensesSessionFactory.create with a component
 * instance and eleven values drawn from its providers. Every get() queries each provider again, so
 * whether values are fresh or shared depends on how those providers are scoped. Results are cast
 * to the factory's parameter types in a fixed order, so a provider wired to the wrong slot fails
 * with ClassCastException at get(), not at construction.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.Extension;

import java.util.Set;

public final class ComponentProvider4 implements Provider3 {
    
    /**
     * The component is taken from this factory's instance field, read directly on each get()
     * rather than through a provider.
     */
    public final InstanceFactory componentFactory;
    public final Provider3 scopeProvider;
    public final Provider3 settingsProvider;
    public final Provider3 failureConsumerProvider;
    
    public final Provider3 resourcesProvider;
    
    /**
     * These two are passed as the sixth and seventh factory arguments in this order; both cast to
     * Observable, so swapping them still compiles and runs but changes which stream goes where.
     */
    public final Provider3 firstObservableProvider;
    public final Provider3 secondObservableProvider;
    public final Provider3 trackingConfigurationProvider;
    public final CombinedSetSupplier setProvider;
    public final Provider3 sourcePairProvider;
    public final Provider3 sessionFactoryProvider;

    public final ExtensionRegistryProvider registryProvider;

    public ComponentProvider4(InstanceFactory componentFactory, Provider3 scopeProvider, Provider3 settingsProvider, Provider3 failureConsumerProvider, Provider3 resourcesProvider, Provider3 firstObservableProvider, Provider3 secondObservableProvider, Provider3 trackingConfigurationProvider, CombinedSetSupplier setProvider, Provider3 sourcePairProvider, Provider3 sessionFactoryProvider, ExtensionRegistryProvider registryProvider) {
        this.componentFactory = componentFactory;
        this.scopeProvider = scopeProvider;
        this.settingsProvider = settingsProvider;
        this.failureConsumerProvider = failureConsumerProvider;
        this.resourcesProvider = resourcesProvider;
        this.firstObservableProvider = firstObservableProvider;
        this.secondObservableProvider = secondObservableProvider;
        this.trackingConfigurationProvider = trackingConfigurationProvider;
        this.setProvider = setProvider;
        this.sourcePairProvider = sourcePairProvider;
        this.sessionFactoryProvider = sessionFactoryProvider;
        this.registryProvider = registryProvider;
    }

    @Override
    public final Object get() {
        return LensesSessionFactory.create((LensesComponentBase) this.componentFactory.instance, (SessionScope) this.scopeProvider.get(), (SessionSettings) this.settingsProvider.get(), (FailureMappingConsumer) this.failureConsumerProvider.get(), (SessionResources) this.resourcesProvider.get(), (Observable) this.firstObservableProvider.get(), (Observable) this.secondObservableProvider.get(), (TrackingConfiguration) this.trackingConfigurationProvider.get(), (Set) this.setProvider.get(), (SourcePair) this.sourcePairProvider.get(), (SessionFactory) this.sessionFactoryProvider.get(), (Extension.Registry) this.registryProvider.get());
    }
}
