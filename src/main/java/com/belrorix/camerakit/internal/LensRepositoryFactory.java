/*
 * Dependency wiring that builds providers from a media marker and a given observable. The lenses
 * provider (from a stack snapshot) feeds both the groups provider and the combined provider. A
 * config provider based on spark count and the given observable also go into the combined
 * provider. Each provider is wrapped in DoubleCheckProvider unless it already is one.
 * getObservable turns the combined provider's LensGroupObservable into an Observable, and
 * getSubscriber subscribes to it with the library's default handlers.
 */
package com.belrorix.camerakit.internal;

public final class LensRepositoryFactory implements ObservableProvider {
    public final Provider3 combinedSource;
    public final Provider3 groupsSource;
    public final Provider3 lensesSource;

    public LensRepositoryFactory(MediaMarker mediaMarker, Observable observable) {
        InstanceFactory instanceFactoryOf = InstanceFactory.of(observable);
        LensesSourceFactory lensesSourceFactory = new LensesSourceFactory(mediaMarker);
        SignedProducer signedProducer = new SignedProducer(mediaMarker);
        StackSnapshot stackSnapshot = new StackSnapshot(mediaMarker);
        Provider3 hintChannelProvider = new HintChannelProvider(stackSnapshot);
        // Wrapping only when the provider is not already a DoubleCheckProvider keeps one wrapper
        // from being nested inside another.
        this.lensesSource = hintChannelProvider instanceof DoubleCheckProvider ? hintChannelProvider : new DoubleCheckProvider(hintChannelProvider);
        // Built after lensesSource is assigned, because it reads that field.
        Provider3 qualifiedSchedulersFactory = new QualifiedSchedulersFactory(lensesSourceFactory, signedProducer, this.lensesSource);
        this.groupsSource = qualifiedSchedulersFactory instanceof DoubleCheckProvider ? qualifiedSchedulersFactory : new DoubleCheckProvider(qualifiedSchedulersFactory);
        SparkCountProvider sparkCountProvider = new SparkCountProvider(mediaMarker);
        Provider3 configProvider = new ConfigProvider(sparkCountProvider);
        // Kept in a local because only the combined provider uses it.
        Provider3 provider2 = configProvider instanceof DoubleCheckProvider ? configProvider : new DoubleCheckProvider(configProvider);
        Provider3 hintsViewModelProvider = new HintsViewModelProvider(instanceFactoryOf, this.groupsSource, this.lensesSource, provider2);
        // Combines the given observable, the groups and lenses providers, and the config provider.
        this.combinedSource = hintsViewModelProvider instanceof DoubleCheckProvider ? hintsViewModelProvider : new DoubleCheckProvider(hintsViewModelProvider);
    }

    @Override
    public final Observable getObservable() {
        LensGroupObservable lensGroupObservable = (LensGroupObservable) this.combinedSource.get();
        // getClass() here is only a null check on the provided value.
        lensGroupObservable.getClass();
        return CompletableHelper.toObservable(lensGroupObservable);
    }

    @Override
    public final Disposable getSubscriber() {
        // Each call subscribes again and returns a new disposable; the caller must keep it to stop
        // the subscription.
        return getObservable().subscribe(Functions.EMPTY_CONSUMER, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }
}
