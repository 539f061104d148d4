package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.Extension;

import java.util.Set;

public final class ComponentProvider4 implements Provider3 {
    
    public final InstanceFactory componentFactory;
    public final Provider2 scopeProvider;
    public final Provider2 settingsProvider;
    public final Provider2 failureConsumerProvider;
    
    public final Provider2 resourcesProvider;
    
    public final Provider2 firstObservableProvider;
    public final Provider2 secondObservableProvider;
    public final Provider2 trackingConfigurationProvider;
    public final CombinedSetSupplier setProvider;
    public final Provider2 sourcePairProvider;
    public final Provider2 sessionFactoryProvider;

    public final ExtensionRegistryProvider registryProvider;

    public ComponentProvider4(InstanceFactory componentFactory, Provider2 scopeProvider, Provider2 settingsProvider, Provider2 failureConsumerProvider, Provider2 resourcesProvider, Provider2 firstObservableProvider, Provider2 secondObservableProvider, Provider2 trackingConfigurationProvider, CombinedSetSupplier setProvider, Provider2 sourcePairProvider, Provider2 sessionFactoryProvider, ExtensionRegistryProvider registryProvider) {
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
